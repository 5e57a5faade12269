// Stand-in for Minecraft 1.20.1 net.minecraft.client.renderer.entity.EntityRenderer: draws one entity type; the base draw records the entity and checks its texture.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class EntityRenderer<T extends Entity> {
    /** shadowRadius */
    protected float f_114477_;

    protected EntityRenderer(EntityRendererProvider.Context context) {
    }

    /** render */
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
        ResourceLocation texture = m_5478_(entity);
        PoseStack.Pose at = pose.m_85850_();
        // A drawing scaled by the pose (a shrunk player, a small clone) says so.
        String scale = at.sx != 1 || at.sy != 1 || at.sz != 1 ? " scale " + at.sx + "," + at.sy + "," + at.sz : "";
        RenderSystem.record("render " + ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()) + " texture " + texture + scale);
        buffers.m_6299_(RenderType.m_110458_(texture));
    }

    /** getTextureLocation */
    public abstract ResourceLocation m_5478_(T entity);
}
