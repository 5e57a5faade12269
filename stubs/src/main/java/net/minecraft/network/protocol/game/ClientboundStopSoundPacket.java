// Stand-in for Minecraft 1.20.1 net.minecraft.network.protocol.game.ClientboundStopSoundPacket: tells the client to stop a sound.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

public class ClientboundStopSoundPacket implements Packet<ClientGamePacketListener> {
    private final ResourceLocation name;
    private final SoundSource source;

    public ClientboundStopSoundPacket(ResourceLocation name, SoundSource source) {
        this.name = name;
        this.source = source;
    }

    /** getName */
    public ResourceLocation m_133468_() { return name; }

    /** getSource */
    public SoundSource m_133471_() { return source; }

    @Override public void m_5797_(ClientGamePacketListener listener) { listener.m_6629_(this); }

    @Override public String toString() { return "stop sound " + name + " in " + source; }
}
