/*
 * Carries the chosen ring id from the server to the activating player's client, where handle
 * passes it on the client's work queue to ClientSide.run under the name "setGimmiMimic". A null id
 * is sent as the empty string.
 */
package com.garnerio.goat.network;

import com.garnerio.goat.util.ClientSide;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/** Sent to the activating player so their client knows which mimic is active. */
public class GimmiSyncPacket {

	public final String ringId;

	public GimmiSyncPacket(String ringId) {
		this.ringId = ringId == null ? "" : ringId;
	}

	public static void encode(GimmiSyncPacket msg, FriendlyByteBuf buf) {
		// The bound of 32 must match decode and GimmiSelectPacket.
		buf.m_130072_(msg.ringId, 32);
	}

	public static GimmiSyncPacket decode(FriendlyByteBuf buf) {
		return new GimmiSyncPacket(buf.m_130136_(32));
	}

	public static void handle(GimmiSyncPacket msg, Supplier<NetworkEvent.Context> ctx) {
		ctx.get().enqueueWork(() -> ClientSide.run("setGimmiMimic", msg.ringId));
		ctx.get().setPacketHandled(true);
	}
}
