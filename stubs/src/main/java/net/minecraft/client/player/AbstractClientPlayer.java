// Stand-in for Minecraft 1.20.1 net.minecraft.client.player.AbstractClientPlayer: a player on the client, with its skin.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractClientPlayer extends Player {
    protected AbstractClientPlayer(ClientLevel level, String name) {
        super(level, name);
    }

    /** getSkinTextureLocation: the default skin for this player's id (no skin download headless). */
    public ResourceLocation m_108560_() { return DefaultPlayerSkin.m_118627_(m_20148_()); }

    /** getModelName: "slim" or "default", chosen by the id as for default skins. */
    public String m_108564_() { return (m_20148_().hashCode() & 1) == 1 ? "slim" : "default"; }
}
