/*
 * Carries a player's entity id and Shanhai form id to the client, where handling passes both to
 * ShanhaiClientState.apply on the game thread.
 */
package com.garnerio.goat.network;

import com.garnerio.goat.client.ShanhaiClientState;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/** Server -> client: a player's Shanhai form, by entity id. */
public class ShanhaiSyncPacket {
    public final int entityId;
    public final String formId;

    public ShanhaiSyncPacket(int entityId, String formId) {
        this.entityId = entityId;
        this.formId = formId;
    }

    public static void encode(ShanhaiSyncPacket m, FriendlyByteBuf b) {
        b.m_130130_(m.entityId);
        // The limit 32 given here must match the one used in decode, and decode reads the fields
        // in the same order they are written.
        b.m_130072_(m.formId, 32);
    }

    public static ShanhaiSyncPacket decode(FriendlyByteBuf b) {
        return new ShanhaiSyncPacket(b.m_130242_(), b.m_130136_(32));
    }

    public static void handle(ShanhaiSyncPacket m, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> ShanhaiClientState.apply(m.entityId, m.formId));
        ctx.get().setPacketHandled(true);
    }
}
