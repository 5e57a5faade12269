// Stand-in for Minecraft 1.20.1 net.minecraft.network.protocol.game.ClientboundStopSoundPacket: tells the client to stop a sound.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

public class ClientboundStopSoundPacket implements Packet<ClientGamePacketListener> {
    public ClientboundStopSoundPacket(ResourceLocation name, SoundSource source) {}

    /** handle: no sound plays here, so there is none to stop. */
    @Override public void m_5797_(ClientGamePacketListener listener) {}
}
