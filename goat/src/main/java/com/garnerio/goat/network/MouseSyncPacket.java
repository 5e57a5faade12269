/*
 * Sends one player's mouse state from the server to the client: player id, active flag and scale,
 * encoded and decoded in that order. On receipt, the client queues a ClientSide.run call with the
 * name "applyMouseState" and the three fields, so handle itself refers to no class other than
 * ClientSide.
 */
package com.garnerio.goat.network;

import com.garnerio.goat.util.ClientSide;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class MouseSyncPacket {
    public final UUID playerId;
    public final boolean active;
    public final float scale;
    public MouseSyncPacket(UUID playerId, boolean active, float scale) {
        this.playerId = playerId; this.active = active; this.scale = scale;
    }
    public static void encode(MouseSyncPacket m, FriendlyByteBuf b) {
        b.m_130077_(m.playerId); b.writeBoolean(m.active); b.writeFloat(m.scale);
    }
    public static MouseSyncPacket decode(FriendlyByteBuf b) {
        return new MouseSyncPacket(b.m_130259_(), b.readBoolean(), b.readFloat());
    }
    public static void handle(MouseSyncPacket m, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> ClientSide.run("applyMouseState", m.playerId, m.active, m.scale));
        ctx.get().setPacketHandled(true);
    }
}
