/*
 * Carries the rooster's active and pending ability numbers from server to client, written and read
 * as two integers in the same order.
 */
package com.garnerio.goat.network;

import com.garnerio.goat.util.ClientSide;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/** Server → client: the rooster's active/pending ability. */
public class RoosterAbilitySyncPacket {

    private final int active;
    private final int pending;

    public RoosterAbilitySyncPacket(int active, int pending) {
        this.active = active;
        this.pending = pending;
    }

    public static void encode(RoosterAbilitySyncPacket m, FriendlyByteBuf buf) {
        buf.m_130130_(m.active);
        buf.m_130130_(m.pending);
    }

    public static RoosterAbilitySyncPacket decode(FriendlyByteBuf buf) {
        return new RoosterAbilitySyncPacket(buf.m_130242_(), buf.m_130242_());
    }

    public static void handle(RoosterAbilitySyncPacket m, Supplier<NetworkEvent.Context> ctx) {
        // The client update is called by name through ClientSide.run, with both values passed on
        // in order.
        ctx.get().enqueueWork(() -> ClientSide.run("setRoosterAbility", m.active, m.pending));
        ctx.get().setPacketHandled(true);
    }
}
