/*
 * Carries no data: encode writes nothing, decode returns a new instance, and handle only marks the
 * packet handled.
 */
package com.garnerio.goat.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class OpenGoatGuiPacket {
    public static void encode(OpenGoatGuiPacket msg, FriendlyByteBuf buf) {}
    public static OpenGoatGuiPacket decode(FriendlyByteBuf buf) { return new OpenGoatGuiPacket(); }

    public static void handle(OpenGoatGuiPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().setPacketHandled(true);
    }
}
