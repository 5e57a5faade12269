/*
 * Sends one player's dragon state from the server to clients: player id, mode, water value, and
 * the hidden and shield flags. On receipt, handle queues a ClientSide.run call named
 * "applyDragonState" with those five values, to run on the main thread.
 */
package com.garnerio.goat.network;

import com.garnerio.goat.util.ClientSide;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class DragonSyncPacket {
    public final UUID playerId;
    public final int mode;
    public final int water;
    public final boolean hidden;
    public final boolean shield;

    public DragonSyncPacket(UUID playerId, int mode, int water, boolean hidden, boolean shield) {
        this.playerId = playerId;
        this.mode = mode;
        this.water = water;
        this.hidden = hidden;
        this.shield = shield;
    }

    /**
     * Field order here must match the read order in decode.
     */
    public static void encode(DragonSyncPacket m, FriendlyByteBuf b) {
        b.m_130077_(m.playerId);
        b.m_130130_(m.mode);
        b.m_130130_(m.water);
        b.writeBoolean(m.hidden);
        b.writeBoolean(m.shield);
    }

    public static DragonSyncPacket decode(FriendlyByteBuf b) {
        // Arguments are evaluated left to right, so each read lines up with the field encode wrote
        // in that position.
        return new DragonSyncPacket(b.m_130259_(), b.m_130242_(), b.m_130242_(), b.readBoolean(), b.readBoolean());
    }

    public static void handle(DragonSyncPacket m, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() ->
                ClientSide.run("applyDragonState", m.playerId, m.mode, m.water, m.hidden, m.shield));
        ctx.get().setPacketHandled(true);
    }
}
