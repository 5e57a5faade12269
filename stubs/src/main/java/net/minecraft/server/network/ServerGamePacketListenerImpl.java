// Stand-in for Minecraft 1.20.1 net.minecraft.server.network.ServerGamePacketListenerImpl: a server player's link; packets
// sent to it are kept in order (the game may read and clear them).
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;

public class ServerGamePacketListenerImpl {
    /** connection */
    public final Connection f_9742_ = new Connection();
    public final List<Packet<?>> sent = new ArrayList<>();

    /** send */
    public void m_9829_(Packet<?> packet) { sent.add(packet); }

    /** resetPosition: the server's idea of the position is the player's own here, so nothing is kept. */
    public void m_9953_() {}
}
