/*
 * Tells the client to open the bot case screen; with no payload, encode writes nothing and the
 * buffer constructor reads nothing.
 */
package com.garnerio.goat.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/** Server -> client: open the bot case screen (sent by CaseForBotsItem). */
public class OpenBotCasePacket {
    public OpenBotCasePacket() {}

    public OpenBotCasePacket(FriendlyByteBuf buf) {}

    public void encode(FriendlyByteBuf buf) {}

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        // Queued so the screen opens on the main game thread.
        ctx.get().enqueueWork(ClientBotScreens::openCase);
        ctx.get().setPacketHandled(true);
    }
}
