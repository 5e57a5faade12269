/*
 * Forwards a client request to transfer a named power to a named target. Both strings are capped
 * at 64 characters on each side. The server calls the transfer helper only when the power name is
 * non-blank and recognised by the helper's name lookup.
 */
package com.garnerio.goat.network;

import com.garnerio.goat.util.TransferPowerHelper;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class TransferRequestPacket {

    public final String power;
    public final String target;

    public TransferRequestPacket(String power, String target) {
        // Nulls become empty strings so encoding never writes null; an empty target still reaches
        // the helper after trimming.
        this.power = power == null ? "" : power;
        this.target = target == null ? "" : target;
    }

    public static void encode(TransferRequestPacket pkt, FriendlyByteBuf buf) {
        buf.m_130072_(pkt.power, 64);
        buf.m_130072_(pkt.target, 64);
    }

    public static TransferRequestPacket decode(FriendlyByteBuf buf) {
        return new TransferRequestPacket(buf.m_130136_(64), buf.m_130136_(64));
    }

    public static void handle(TransferRequestPacket pkt, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer sp = ctx.get().getSender();
            if (sp == null) return;
            if (pkt.power.isBlank()) return;
            if (TransferPowerHelper.ampForName(pkt.power) == null) return;
            TransferPowerHelper.tryTransfer(sp, pkt.power.trim(), pkt.target.trim());
        });
        ctx.get().setPacketHandled(true);
    }
}
