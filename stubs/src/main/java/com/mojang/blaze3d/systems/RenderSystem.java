// Stand-in for Minecraft 1.20.1 com.mojang.blaze3d.systems.RenderSystem: no GL; keeps the text recorder of everything drawn.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
    /** Every drawing call of GuiGraphics, models and renderers, one line each, in order. */
    public static final List<String> DRAWN = new ArrayList<>();

    public static void record(String line) {
        DRAWN.add(line);
    }

    /** Where on the screen a line of DRAWN was drawn (its index -> x, y), so a click can land on a drawn thing. */
    public static final java.util.Map<Integer, int[]> AT = new java.util.HashMap<>();

    public static void recordAt(String line, int x, int y) {
        AT.put(DRAWN.size(), new int[]{x, y});
        DRAWN.add(line);
    }

    /** Records "MISSING texture ns:path" when assets/ns/path is not on the class path. */
    public static void checkTexture(ResourceLocation texture) {
        if (texture == null) return;
        String s = texture.toString();
        int i = s.indexOf(':');
        String ns = i < 0 ? "minecraft" : s.substring(0, i);
        String path = i < 0 ? s : s.substring(i + 1);
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        if (cl == null) cl = RenderSystem.class.getClassLoader();
        if (cl.getResource("assets/" + ns + "/" + path) == null) record("MISSING texture " + ns + ":" + path);
    }

    public static void setShader(Supplier<?> shader) {}

    public static void setShaderColor(float r, float g, float b, float a) {}

    public static void enableBlend() {}

    public static void disableBlend() {}

    public static void defaultBlendFunc() {}

    public static void blendFuncSeparate(GlStateManager.SourceFactor srcRgb, GlStateManager.DestFactor dstRgb,
                                         GlStateManager.SourceFactor srcAlpha, GlStateManager.DestFactor dstAlpha) {}

    public static void enableDepthTest() {}

    public static void disableDepthTest() {}

    public static void depthMask(boolean on) {}
}
