/*
 * Gives or removes the ox hammer. The packet has no body and only asks the server to run toggle
 * for a sender with the bull or Gimmi alliance; GimmiSelectPacket calls toggle directly. toggle
 * first removes every hammer stack, gives a new one only if none was found, and reports the result
 * with a translated message.
 */
package com.garnerio.goat.network;

import com.garnerio.goat.init.ModItems;
import com.garnerio.goat.util.IlliasPowerpage;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class GiveBullWeaponPacket {

	/**
	 * The packet has no fields, so nothing is written and decode just builds a new instance.
	 */
	public static void encode(GiveBullWeaponPacket msg, FriendlyByteBuf buf) {}

	public static GiveBullWeaponPacket decode(FriendlyByteBuf buf) {
		return new GiveBullWeaponPacket();
	}

	public static void handle(GiveBullWeaponPacket msg, Supplier<NetworkEvent.Context> ctx) {
		ctx.get().enqueueWork(() -> {
			ServerPlayer player = ctx.get().getSender();
			if (player == null) return;
			if (!IlliasPowerpage.hasBullAlliance(player) && !IlliasPowerpage.hasGimmiAlliance(player)) return;
			toggle(player);
		});
		ctx.get().setPacketHandled(true);
	}

	public static void toggle(ServerPlayer player) {
		Item item = ModItems.OX_HAMMER.get();
		// A successful removal ends the call, so a player holding a hammer never gets a second one
		// from the same call.
		if (removeAll(player, item)) {
			player.m_5661_(Component.m_237115_("message.goatalliance.hammer_removed"), true);
			return;
		}
		ItemStack st = new ItemStack(item);
		// When the inventory call returns false, the stack goes through the fallback call instead
		// of being lost.
		if (!player.m_150109_().m_36054_(st)) {
			player.m_36176_(st, false);
		}
		player.m_5661_(Component.m_237115_("message.goatalliance.hammer_given"), true);
	}

	/**
	 * Scans only the inventory container, clears each non-empty slot holding the item and returns
	 * true if at least one was cleared; a copy in a Curios slot is neither removed nor counted.
	 */
	private static boolean removeAll(ServerPlayer player, Item item) {
		boolean removed = false;
		for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
			ItemStack st = player.m_150109_().m_8020_(i);
			if (!st.m_41619_() && st.m_150930_(item)) {
				player.m_150109_().m_6836_(i, ItemStack.f_41583_);
				removed = true;
			}
		}
		return removed;
	}
}
