/*
 * Renders clone entities as humanoids in their owner's skin, with armor and held items drawn by
 * added layers. Each frame it looks up the owner in the clone's level. If the owner is a loaded
 * client player, that player's skin and arm model are used. Otherwise the clone's own slim flag
 * applies, with a default skin.
 */
package com.garnerio.goat.client;

import com.garnerio.goat.entity.PlayerCloneEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.UUID;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public class PlayerCloneRenderer extends HumanoidMobRenderer<PlayerCloneEntity, HumanoidModel<PlayerCloneEntity>> {

    /**
     * Both models are built once and swapped in per render, because one clone may need slim arms
     * and the next wide ones.
     */
    private final HumanoidModel<PlayerCloneEntity> slimModel;
    private final HumanoidModel<PlayerCloneEntity> wideModel;

    public PlayerCloneRenderer(EntityRendererProvider.Context ctx) {
        // Starts with the wide model and a 0.5 shadow radius; render replaces the model before
        // each draw.
        super(ctx, new HumanoidModel<>(ctx.m_174023_(ModelLayers.f_171162_)), 0.5F);
        slimModel = new HumanoidModel<>(ctx.m_174023_(ModelLayers.f_171166_));
        wideModel = new HumanoidModel<>(ctx.m_174023_(ModelLayers.f_171162_));
        m_115326_(new HumanoidArmorLayer<>(this,
                new HumanoidModel<>(ctx.m_174023_(ModelLayers.f_171164_)),
                new HumanoidModel<>(ctx.m_174023_(ModelLayers.f_171165_)),
                ctx.m_266367_()));
        m_115326_(new ItemInHandLayer<>(this, ctx.m_234598_()));
    }

    @Override
    public ResourceLocation m_5478_(PlayerCloneEntity entity) {
        UUID ownerId = entity.getOwnerUUID();
        if (ownerId != null) {
            // The lookup finds only players present in the clone's level.
            Player owner = entity.m_9236_().m_46003_(ownerId);
            if (owner instanceof AbstractClientPlayer acp) {
                return acp.m_108560_();
            }
            // An owner that is not a loaded client player still gets a default skin derived from
            // its UUID, so the same owner always gets the same fallback.
            return DefaultPlayerSkin.m_118627_(ownerId);
        }
        return DefaultPlayerSkin.m_118626_();
    }

    @Override
    public void m_7392_(PlayerCloneEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        UUID ownerId = entity.getOwnerUUID();
        boolean slim = entity.isSlim();
        if (ownerId != null) {
            Player owner = entity.m_9236_().m_46003_(ownerId);
            if (owner instanceof AbstractClientPlayer acp) {
                // A loaded owner's skin model overrides the clone's stored slim flag.
                slim = "slim".equals(acp.m_108564_());
            }
        }
        this.f_115290_ = slim ? slimModel : wideModel;
        // Reset each frame to the constructor's 0.5 radius.
        this.f_114477_ = 0.5F;
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }
}
