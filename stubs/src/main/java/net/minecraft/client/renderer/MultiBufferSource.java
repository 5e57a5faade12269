// Stand-in for Minecraft 1.20.1 net.minecraft.client.renderer.MultiBufferSource: hands out a vertex consumer per render type.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public interface MultiBufferSource {
    /** getBuffer */
    VertexConsumer m_6299_(RenderType type);

    /** The game's buffer source for one frame: each texture asked for is checked once (RenderSystem.checkTexture). */
    class BufferSource implements MultiBufferSource {
        private final Set<ResourceLocation> checked = new HashSet<>();
        @Override
        public VertexConsumer m_6299_(RenderType type) {
            if (type.texture != null && checked.add(type.texture)) RenderSystem.checkTexture(type.texture);
            return VertexConsumer.of(type.toString());
        }
    }
}
