// Stand-in for Minecraft 1.20.1 net.minecraft.util.Mth: the small math helpers the mod calls.
package net.minecraft.util;

public class Mth {
    public static float m_14031_(float a) { return (float) Math.sin(a); }

    public static int m_14045_(int v, int min, int max) { return v < min ? min : Math.min(v, max); }

    public static float m_14179_(float delta, float a, float b) { return a + delta * (b - a); }

    /** Interpolates angles in degrees along the shorter way round. */
    public static float m_14189_(float delta, float a, float b) {
        float d = (b - a) % 360.0f;
        if (d >= 180.0f) d -= 360.0f;
        if (d < -180.0f) d += 360.0f;
        return a + delta * d;
    }
}
