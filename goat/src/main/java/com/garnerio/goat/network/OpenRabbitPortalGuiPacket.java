/*
 * Empty message whose handling queues a ClientSide.run call with the key openRabbitPortal, to open
 * the rabbit portal screen on the client.
 */
package com.garnerio.goat.network;

import com.garnerio.goat.util.ClientSide;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/** Server -> client: open the rabbit portal screen. */
public class OpenRabbitPortalGuiPacket {
    public static void encode(OpenRabbitPortalGuiPacket msg, FriendlyByteBuf buf) {}
    /**
     * Decode ignores the buffer and builds a fresh instance, since encode writes nothing.
     */
    public static OpenRabbitPortalGuiPacket decode(FriendlyByteBuf buf) { return new OpenRabbitPortalGuiPacket(); }

    public static void handle(OpenRabbitPortalGuiPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> ClientSide.run("openRabbitPortal"));
        ctx.get().setPacketHandled(true);
    }
}
