/*
 * Handles requests from players with the dog or Gimmi alliance by running toggle on the server
 * thread, and toggle is also called directly by GimmiSelectPacket. toggle works in two steps:
 * removeAll clears every ball stack in the inventory, and only if it cleared none is a single ball
 * given. Messages here are literal text rather than translation keys.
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

/** Toggles the ball (gives if missing, removes if present). */
public class GiveDogWeaponPacket {

    /**
     * No data travels with the packet; decode only makes a new empty instance.
     */
    public static void encode(GiveDogWeaponPacket msg, FriendlyByteBuf buf) {}

    public static GiveDogWeaponPacket decode(FriendlyByteBuf buf) {
        return new GiveDogWeaponPacket();
    }

    public static void handle(GiveDogWeaponPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;
            // The sender needs either alliance; a player with neither gets no item and no message.
            if (!IlliasPowerpage.hasDogAlliance(player) && !IlliasPowerpage.hasGimmiAlliance(player))
                return;
            toggle(player);
        });
        ctx.get().setPacketHandled(true);
    }

    public static void toggle(ServerPlayer player) {
        Item item = ModItems.BALL.get();
        // Removal takes priority, so two requests in a row give the ball and then take it back.
        if (removeAll(player, item)) {
            player.m_5661_(Component.m_237113_("§7Ball removed"), true);
            return;
        }
        ItemStack st = new ItemStack(item);
        // If the inventory call returns false, the ball goes through the fallback call.
        if (!player.m_150109_().m_36054_(st))
            player.m_36176_(st, false);
        player.m_5661_(Component.m_237113_("§aBall given"), true);
    }

    /**
     * Loops over every inventory slot and clears each one holding the item, setting the flag on
     * the first match and never clearing it; equipped Curios slots are not checked.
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
