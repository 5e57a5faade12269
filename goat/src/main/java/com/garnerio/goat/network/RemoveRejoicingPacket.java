/*
 * Removes one target, identified by UUID, from the sender's rejoicing list at the client's
 * request. The handler requires both the pig alliance and the pig page. It then calls
 * RejoicingManager.remove with the sender's id, the target id and the sender's current level.
 */
package com.garnerio.goat.network;

import com.garnerio.goat.util.IlliasPowerpage;
import com.garnerio.goat.util.RejoicingManager;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class RemoveRejoicingPacket {
    private final UUID targetId;
    public RemoveRejoicingPacket(UUID targetId) { this.targetId = targetId; }

    public static void encode(RemoveRejoicingPacket msg, FriendlyByteBuf buf) { buf.m_130077_(msg.targetId); }
    public static RemoveRejoicingPacket decode(FriendlyByteBuf buf) { return new RemoveRejoicingPacket(buf.m_130259_()); }

    public static void handle(RemoveRejoicingPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;
            // If either check fails, the request is dropped with no reply.
            if (!IlliasPowerpage.hasPigAlliance(player) || !IlliasPowerpage.isPigPage(player)) return;
            RejoicingManager.remove(player.m_20148_(), msg.targetId, player.m_284548_());
        });
        ctx.get().setPacketHandled(true);
    }
}
