// Stand-in for Minecraft 1.20.1 net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher: the game's map block entity type -> renderer.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class BlockEntityRenderDispatcher {
    /** Filled by the game posting new EntityRenderersEvent.RegisterRenderers(EntityRenderDispatcher.PROVIDERS, BlockEntityRenderDispatcher.PROVIDERS). */
    public static final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> PROVIDERS = new LinkedHashMap<>();
    private static final Map<BlockEntityType<?>, BlockEntityRenderer<?>> RENDERERS = new HashMap<>();

    /** The renderer for this block entity's type, built on first use; null when none is registered. */
    @SuppressWarnings("unchecked")
    public static <T extends BlockEntity> BlockEntityRenderer<T> rendererFor(T blockEntity) {
        BlockEntityType<?> type = blockEntity.m_58903_();
        BlockEntityRenderer<?> renderer = RENDERERS.get(type);
        if (renderer == null) {
            BlockEntityRendererProvider<?> provider = PROVIDERS.get(type);
            if (provider == null) return null;
            renderer = provider.create(new BlockEntityRendererProvider.Context());
            RENDERERS.put(type, renderer);
        }
        return (BlockEntityRenderer<T>) renderer;
    }

    /** Draws the block entity with its renderer; false when its type has none. */
    public static <T extends BlockEntity> boolean render(T blockEntity, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
        BlockEntityRenderer<T> renderer = rendererFor(blockEntity);
        if (renderer == null) return false;
        renderer.render(blockEntity, partialTick, pose, buffers, light, OverlayTexture.f_118083_);
        return true;
    }
}
