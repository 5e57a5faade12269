// Stand-in for Minecraft 1.20.1 net.minecraft.client.player.LocalPlayer: the client's own player; closing a container
// closes the screen and the server side's container.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class LocalPlayer extends AbstractClientPlayer {
    public LocalPlayer(ClientLevel level, String name) {
        super(level, name);
    }

    /** closeContainer */
    @Override
    public void m_6915_() {
        super.m_6915_();
        Minecraft.m_91087_().m_91152_(null);
        if (MinecraftServer.INSTANCE != null) {
            ServerPlayer sp = MinecraftServer.INSTANCE.m_6846_().m_11259_(m_20148_());
            if (sp != null) sp.m_6915_();
        }
    }
}
