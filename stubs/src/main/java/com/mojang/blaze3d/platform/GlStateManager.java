// Stand-in for Minecraft 1.20.1 com.mojang.blaze3d.platform.GlStateManager: only the blend factor enums the mod names.
package com.mojang.blaze3d.platform;

public class GlStateManager {
    public enum SourceFactor { ONE, SRC_ALPHA }

    public enum DestFactor { ZERO, ONE_MINUS_SRC_ALPHA }
}
