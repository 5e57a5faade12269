/*
 * Empty message whose handling queues a ClientSide.run call with the key openPrefNmRing, to open
 * the ring preference screen on the client.
 */
package com.garnerio.goat.network;

import com.garnerio.goat.util.ClientSide;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/** Server -> client: open the ring preference screen (/pref_nm Rings+). */
public class OpenPrefNmPacket {
    public static void encode(OpenPrefNmPacket msg, FriendlyByteBuf buf) {}
    public static OpenPrefNmPacket decode(FriendlyByteBuf buf) { return new OpenPrefNmPacket(); }

    public static void handle(OpenPrefNmPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // The key is passed as text, so it must match the name ClientSide.run looks up.
        ctx.get().enqueueWork(() -> ClientSide.run("openPrefNmRing"));
        ctx.get().setPacketHandled(true);
    }
}
