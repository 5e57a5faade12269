/*
 * Renders a mouse clone entity as a humanoid with its owner's skin, armour and held items, at the
 * entity's own scale. When the owner is loaded as a client player, both the skin and the
 * slim-or-wide arm model come from that owner; otherwise they fall back to defaults. The body
 * model is swapped just before each superclass draw, so every draw uses the model picked for that
 * entity.
 */
package com.garnerio.goat.client;

import com.garnerio.goat.entity.MouseCloneEntity;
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

public class MouseCloneRenderer extends HumanoidMobRenderer<MouseCloneEntity, HumanoidModel<MouseCloneEntity>> {
    private final HumanoidModel<MouseCloneEntity> slimModel;
    private final HumanoidModel<MouseCloneEntity> wideModel;

    public MouseCloneRenderer(EntityRendererProvider.Context ctx) {
        // The superclass gets a model built from the same layer as slimModel, and render replaces
        // it before each draw.
        super(ctx, new HumanoidModel<>(ctx.m_174023_(ModelLayers.f_171166_)), 0.5F);
        this.slimModel = new HumanoidModel<>(ctx.m_174023_(ModelLayers.f_171166_));
        this.wideModel = new HumanoidModel<>(ctx.m_174023_(ModelLayers.f_171162_));

        this.m_115326_(new HumanoidArmorLayer<>(
                this,
                new HumanoidModel<>(ctx.m_174023_(ModelLayers.f_171167_)),
                new HumanoidModel<>(ctx.m_174023_(ModelLayers.f_171168_)),
                ctx.m_266367_()
        ));
        this.m_115326_(new ItemInHandLayer<>(this, ctx.m_234598_()));
    }

    @Override
    public ResourceLocation m_5478_(MouseCloneEntity entity) {
        UUID ownerId = entity.getOwnerUUID();
        if (ownerId != null) {
            // The owner is looked up by UUID in the clone's level. An owner not found there gets
            // the UUID-based default skin, and a clone with no owner gets the generic default.
            Player owner = entity.m_9236_().m_46003_(ownerId);
            if (owner instanceof AbstractClientPlayer acp) {
                return acp.m_108560_();
            }
            return DefaultPlayerSkin.m_118627_(ownerId);
        }
        return DefaultPlayerSkin.m_118626_();
    }

    @Override
    public void m_7392_(MouseCloneEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        UUID ownerId = entity.getOwnerUUID();
        boolean slim = entity.isSlim();
        if (ownerId != null) {
            Player owner = entity.m_9236_().m_46003_(ownerId);
            if (owner instanceof AbstractClientPlayer acp) {
                // The owner's model name overrides the clone's stored slim flag whenever the owner
                // is available.
                slim = acp.m_108564_().equals("slim");
            }
        }
        this.f_115290_ = slim ? this.slimModel : this.wideModel;

        float s = entity.getCloneScale();
        // Scaling happens inside a pushed pose that is popped after drawing, so it cannot leak to
        // later entities. The shadow radius scales too: s 0.5 gives 0.25.
        poseStack.m_85836_();
        poseStack.m_85841_(s, s, s);
        this.f_114477_ = 0.5F * s;

        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
        poseStack.m_85849_();
    }
}
