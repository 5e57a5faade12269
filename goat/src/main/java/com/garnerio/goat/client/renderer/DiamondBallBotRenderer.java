/*
 * Draws the bot entity as the DIAMOND_BALL_BOT item stack rendered in the world, raised half a
 * block and turned to the entity's yaw, instead of drawing a mesh model.
 */
package com.garnerio.goat.client.renderer;

import com.garnerio.goat.entity.DiamondBallBotEntity;
import com.garnerio.goat.init.ModItems;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class DiamondBallBotRenderer extends EntityRenderer<DiamondBallBotEntity> {
    private final ItemRenderer itemRenderer = Minecraft.m_91087_().m_91291_();
    private ItemStack stack;

    public DiamondBallBotRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
        this.f_114477_ = 0.55f;
    }

    /**
     * Builds the stack lazily and rebuilds it whenever it reports m_41619_, so one instance is
     * reused across frames.
     */
    private ItemStack stack() {
        if (stack == null || stack.m_41619_()) {
            stack = new ItemStack(ModItems.DIAMOND_BALL_BOT.get());
        }
        return stack;
    }

    @Override
    public void m_7392_(DiamondBallBotEntity entity, float yaw, float pt, PoseStack pose,
                       MultiBufferSource buf, int light) {
        // The push and pop bracket the translate and rotate so they only affect the item. The
        // parent call below therefore sees the unchanged pose.
        pose.m_85836_();
        pose.m_85837_(0, 0.5, 0);
        pose.m_252781_(Axis.f_252436_.m_252977_(-yaw));
        // Passing the entity's level and m_19879_ ties the item render to this particular entity.
        itemRenderer.m_269128_(stack(), ItemDisplayContext.NONE,
                light, OverlayTexture.f_118083_, pose, buf, entity.m_9236_(), entity.m_19879_());
        pose.m_85849_();
        super.m_7392_(entity, yaw, pt, pose, buf, light);
    }

    @Override
    public ResourceLocation m_5478_(DiamondBallBotEntity entity) {
        return new ResourceLocation("goatalliance", "textures/item/diamond_ball_bot1.png");
    }
}
