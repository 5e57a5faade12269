// Stand-in for Minecraft 1.20.1 net.minecraft.client.renderer.entity.EntityRenderDispatcher: the game's map entity type -> renderer
// (filled from EntityRenderersEvent.RegisterRenderers) and its player renderers.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderDispatcher {
    /** Filled by the game posting new EntityRenderersEvent.RegisterRenderers(EntityRenderDispatcher.PROVIDERS, BlockEntityRenderDispatcher.PROVIDERS). */
    public static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new LinkedHashMap<>();
    private static final Map<EntityType<?>, EntityRenderer<?>> RENDERERS = new HashMap<>();
    /** Player renderers by skin model name ("default" or "slim"). */
    private static final Map<String, PlayerRenderer> PLAYER_RENDERERS = new HashMap<>();

    private static EntityRendererProvider.Context context() {
        Minecraft mc = Minecraft.m_91087_();
        return new EntityRendererProvider.Context(mc.m_167973_(), mc.m_91291_());
    }

    /** The renderer for this entity (client players: by skin model), built on first use; null when none is registered. */
    @SuppressWarnings("unchecked")
    public static <T extends Entity> EntityRenderer<T> rendererFor(T entity) {
        if (entity instanceof AbstractClientPlayer player) {
            String model = player.m_108564_();
            return (EntityRenderer<T>) (EntityRenderer<?>) PLAYER_RENDERERS.computeIfAbsent(model,
                    m -> new PlayerRenderer(context(), "slim".equals(m)));
        }
        EntityType<?> type = entity.m_6095_();
        EntityRenderer<?> renderer = RENDERERS.get(type);
        if (renderer == null) {
            EntityRendererProvider<?> provider = PROVIDERS.get(type);
            if (provider == null) return null;
            renderer = provider.create(context());
            RENDERERS.put(type, renderer);
        }
        return (EntityRenderer<T>) renderer;
    }

    /** Draws the entity with its renderer; false when its type has none. */
    public static <T extends Entity> boolean render(T entity, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
        EntityRenderer<T> renderer = rendererFor(entity);
        if (renderer == null) return false;
        renderer.m_7392_(entity, entity.m_146908_(), partialTick, pose, buffers, light);
        return true;
    }
}
