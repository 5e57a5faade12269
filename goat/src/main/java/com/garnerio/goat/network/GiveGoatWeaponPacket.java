/*
 * Toggles the goat staff on the server when a sender with the goat or Gimmi alliance asks, and
 * GimmiSelectPacket calls toggle directly. toggle first strips every staff stack from the
 * inventory and returns if it found one; only a player with none receives a new staff. Feedback is
 * literal text, not a translation key.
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

public class GiveGoatWeaponPacket {

	/**
	 * There are no fields to send; decode creates an empty instance.
	 */
	public static void encode(GiveGoatWeaponPacket msg, FriendlyByteBuf buf) {}

	public static GiveGoatWeaponPacket decode(FriendlyByteBuf buf) {
		return new GiveGoatWeaponPacket();
	}

	public static void handle(GiveGoatWeaponPacket msg, Supplier<NetworkEvent.Context> ctx) {
		ctx.get().enqueueWork(() -> {
			ServerPlayer player = ctx.get().getSender();
			if (player == null)
				return;
			if (!IlliasPowerpage.hasGoatAlliance(player) && !IlliasPowerpage.hasGimmiAlliance(player))
				return;
			toggle(player);
		});
		ctx.get().setPacketHandled(true);
	}

	public static void toggle(ServerPlayer player) {
		Item item = ModItems.GOAT_STAFF.get();
		// Holding any staff means this call takes it away instead of adding another.
		if (removeAll(player, item)) {
			player.m_5661_(Component.m_237113_("§7Goat staff removed"), true);
			return;
		}
		ItemStack st = new ItemStack(item);
		// If the inventory call rejects the stack, the fallback call receives it.
		if (!player.m_150109_().m_36054_(st)) {
			player.m_36176_(st, false);
		}
		player.m_5661_(Component.m_237113_("§aGoat staff given"), true);
	}

	/**
	 * Walks the inventory slots, clears each that holds the item and returns whether any was
	 * cleared; Curios slots are left alone.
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
