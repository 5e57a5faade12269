/*
 * Toggles the dragon sword on the server for a sender with the dragon or Gimmi alliance, and
 * GimmiSelectPacket calls toggle directly. toggle removes every sword stack in the inventory and
 * stops there if any were found; otherwise it gives one sword. Both outcomes are reported with
 * translated messages.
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

public class GiveDragonWeaponPacket {

	/**
	 * The packet carries no data, so encode is empty and decode returns a fresh instance.
	 */
	public static void encode(GiveDragonWeaponPacket msg, FriendlyByteBuf buf) {}

	public static GiveDragonWeaponPacket decode(FriendlyByteBuf buf) {
		return new GiveDragonWeaponPacket();
	}

	public static void handle(GiveDragonWeaponPacket msg, Supplier<NetworkEvent.Context> ctx) {
		ctx.get().enqueueWork(() -> {
			ServerPlayer player = ctx.get().getSender();
			if (player == null) return;
			if (!IlliasPowerpage.hasDragonAlliance(player) && !IlliasPowerpage.hasGimmiAlliance(player)) return;
			toggle(player);
		});
		ctx.get().setPacketHandled(true);
	}

	public static void toggle(ServerPlayer player) {
		Item item = ModItems.DRAGON_SWORD.get();
		// Any sword already held causes removal, not a second copy.
		if (removeAll(player, item)) {
			player.m_5661_(Component.m_237115_("message.goatalliance.dragon_sword_removed"), true);
			return;
		}
		ItemStack st = new ItemStack(item);
		// A stack the inventory call does not take goes through the fallback call.
		if (!player.m_150109_().m_36054_(st)) {
			player.m_36176_(st, false);
		}
		player.m_5661_(Component.m_237115_("message.goatalliance.dragon_sword_given"), true);
	}

	/**
	 * Checks every inventory slot, empties each one holding the item, and returns true if any slot
	 * was emptied; Curios slots are not searched.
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
