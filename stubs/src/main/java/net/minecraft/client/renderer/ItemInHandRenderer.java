// Stand-in for Minecraft 1.20.1 net.minecraft.client.renderer.ItemInHandRenderer: draws an item held by an entity through the item renderer.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class ItemInHandRenderer {
    private final ItemRenderer itemRenderer;

    public ItemInHandRenderer(ItemRenderer itemRenderer) {
        this.itemRenderer = itemRenderer;
    }

    /**
     * Vanilla takes a left-hand flag and skips empty stacks; this stub has neither.
     */
    public void renderItem(LivingEntity entity, ItemStack stack, ItemDisplayContext context, PoseStack pose, MultiBufferSource buffers, int light) {
        itemRenderer.m_269128_(stack, context, light, OverlayTexture.f_118083_, pose, buffers, entity.m_9236_(), entity.m_19879_());
    }
}
