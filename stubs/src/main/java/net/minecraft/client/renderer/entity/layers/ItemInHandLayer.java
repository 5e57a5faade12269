// Stand-in for Minecraft 1.20.1 net.minecraft.client.renderer.entity.layers.ItemInHandLayer: draws the main-hand and off-hand items.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;

public class ItemInHandLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {
    private final ItemInHandRenderer itemInHandRenderer;

    public ItemInHandLayer(RenderLayerParent<T, M> parent, ItemInHandRenderer itemInHandRenderer) {
        super(parent);
        this.itemInHandRenderer = itemInHandRenderer;
    }

    @Override
    public void render(PoseStack pose, MultiBufferSource buffers, int light, T entity, float limbSwing,
                       float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        // Main hand is always the right hand here; the game swaps for left-handed entities and
        // moves each item to the arm.
        itemInHandRenderer.renderItem(entity, entity.m_21205_(), ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, pose, buffers, light);
        itemInHandRenderer.renderItem(entity, entity.m_21206_(), ItemDisplayContext.THIRD_PERSON_LEFT_HAND, pose, buffers, light);
    }
}
