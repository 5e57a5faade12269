// Stand-in for Minecraft 1.20.1 net.minecraft.client.renderer.texture.OverlayTexture: the packed "no overlay" value passed to models.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    /** NO_OVERLAY: u 0, v 10 packed as v << 16 | u. */
    public static final int f_118083_ = 10 << 16;
}
