/*
 * Sends a page number from client to server and applies it to the sender's open container menu if
 * that menu is an AllianceMakerMenu; otherwise the packet is ignored.
 */
package com.garnerio.goat.network;

import com.garnerio.goat.menu.AllianceMakerMenu;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class AllianceMakerPagePacket {
    private final int page;
    public AllianceMakerPagePacket(int page) { this.page = page; }

    public static void encode(AllianceMakerPagePacket pkt, FriendlyByteBuf buf) {
        // The page is written as a variable-length int, and decode reads it back the same way, so
        // the two must change together.
        buf.m_130130_(pkt.page);
    }

    public static AllianceMakerPagePacket decode(FriendlyByteBuf buf) {
        return new AllianceMakerPagePacket(buf.m_130242_());
    }

    public static void handle(AllianceMakerPagePacket pkt, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;
            // No range check happens here; the value reaches setPage as it was received.
            if (player.f_36096_ instanceof AllianceMakerMenu menu) {
                menu.setPage(pkt.page);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
