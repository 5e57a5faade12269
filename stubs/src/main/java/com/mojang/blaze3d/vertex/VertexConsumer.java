// Stand-in for Minecraft 1.20.1 com.mojang.blaze3d.vertex.VertexConsumer: no vertices; a named sink whose users record what they draw into it.
package com.mojang.blaze3d.vertex;

import com.mojang.blaze3d.systems.RenderSystem;

public interface VertexConsumer {
    /** What this sink draws into, e.g. the render type and texture. */
    String target();

    /** Records "<what> into <target>" in RenderSystem.DRAWN. */
    default void record(String what) {
        RenderSystem.record(what + " into " + target());
    }

    /** A recording consumer for the given target (used by MultiBufferSource stand-ins). */
    static VertexConsumer of(String target) {
        return () -> target;
    }
}
