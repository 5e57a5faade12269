// Stand-in for illiasringaddon's next-page key message (net.mcreator.garnerio.network.NextPageRingMessage): sent by the
// host's next-page key, runs NextPageRingPriNazhatiiKlavishiProcedure for the sender on the server.
package net.mcreator.garnerio.network;

import java.util.function.Supplier;

import net.mcreator.garnerio.procedures.NextPageRingPriNazhatiiKlavishiProcedure;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class NextPageRingMessage {
    public NextPageRingMessage() {}

    public NextPageRingMessage(FriendlyByteBuf buffer) {}

    public static void buffer(NextPageRingMessage message, FriendlyByteBuf buffer) {}

    public static void handler(NextPageRingMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            if (context.getSender() != null) NextPageRingPriNazhatiiKlavishiProcedure.execute(context.getSender());
        });
        context.setPacketHandled(true);
    }
}
