// Stand-in for Minecraft 1.20.1 net.minecraft.client.multiplayer.ClientPacketListener: the client's handler of the
// game packets the server sends it.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntity;

public class ClientPacketListener implements ClientGamePacketListener {
    private final Connection connection;

    public ClientPacketListener(Connection connection) { this.connection = connection; }

    /** handleBlockEntityData: the client's block entity at the packet's position takes its data. */
    @Override public void m_5771_(ClientboundBlockEntityDataPacket packet) {
        BlockEntity be = Minecraft.m_91087_().f_91073_.m_7702_(packet.m_131708_());
        if (be != null) be.onDataPacket(connection, packet);
    }
}
