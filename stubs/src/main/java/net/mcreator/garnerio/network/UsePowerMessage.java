// Stand-in for illiasringaddon's power key message (net.mcreator.garnerio.network.UsePowerMessage): sent by the host's
// power key, runs UsePowerProcedure (gated by NonPowerFunctionProcedure) for the sender on the server.
package net.mcreator.garnerio.network;

import java.util.function.Supplier;

import net.mcreator.garnerio.procedures.UsePowerProcedure;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class UsePowerMessage {
    public UsePowerMessage() {}

    public UsePowerMessage(FriendlyByteBuf buffer) {}

    public static void buffer(UsePowerMessage message, FriendlyByteBuf buffer) {}

    public static void handler(UsePowerMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            if (context.getSender() != null) UsePowerProcedure.execute(context.getSender());
        });
        context.setPacketHandled(true);
    }
}
