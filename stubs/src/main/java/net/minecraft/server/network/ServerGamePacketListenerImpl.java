// Stand-in for Minecraft 1.20.1 net.minecraft.server.network.ServerGamePacketListenerImpl: a server player's link.
package net.minecraft.server.network;

import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;

public class ServerGamePacketListenerImpl {
    /** connection */
    public final Connection f_9742_ = new Connection();

    /** send: the packets sent this way here stop sounds, and the headless game plays none (see ClientboundStopSoundPacket). */
    public void m_9829_(Packet<?> packet) {}

    /** resetPosition: the server's idea of the position is the player's own here, so nothing is kept. */
    public void m_9953_() {}
}
