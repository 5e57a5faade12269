// Stand-in for Minecraft 1.20.1 net.minecraft.client.resources.DefaultPlayerSkin: the default skins (wide steve, slim alex).
package net.minecraft.client.resources;

import java.util.UUID;

import net.minecraft.resources.ResourceLocation;

public class DefaultPlayerSkin {
    private static final ResourceLocation STEVE = new ResourceLocation("minecraft", "textures/entity/player/wide/steve.png");
    private static final ResourceLocation ALEX = new ResourceLocation("minecraft", "textures/entity/player/slim/alex.png");

    /** getDefaultSkin */
    public static ResourceLocation m_118626_() {
        return STEVE;
    }

    /** getDefaultSkin(uuid): the uuid's hash picks steve or alex. */
    public static ResourceLocation m_118627_(UUID uuid) {
        return (uuid.hashCode() & 1) == 0 ? STEVE : ALEX;
    }
}
