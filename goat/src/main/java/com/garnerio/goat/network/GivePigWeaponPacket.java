/*
 * Switches ModItems.BYBEN for the sending player on each request. The server-side handler checks
 * hasPigAlliance or hasGimmiAlliance, and toggle either clears every byben stack through removeAll
 * or adds a single new one. The packet has no payload, so repeated sends alternate between the two
 * states.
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

/** Real toggle: if byben is on the player, remove it; else give it. */
public class GivePigWeaponPacket {

    public static void encode(GivePigWeaponPacket msg, FriendlyByteBuf buf) {}
    public static GivePigWeaponPacket decode(FriendlyByteBuf buf) { return new GivePigWeaponPacket(); }

    public static void handle(GivePigWeaponPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            // Either alliance check is enough; only a sender who fails both is turned away, with
            // no message.
            if (!IlliasPowerpage.hasPigAlliance(player) && !IlliasPowerpage.hasGimmiAlliance(player)) return;

            toggle(player);
        });
        ctx.get().setPacketHandled(true);
    }

    public static void toggle(ServerPlayer player) {
        Item item = ModItems.BYBEN.get();

        if (removeAll(player, item)) {
            // Reached only when removeAll cleared at least one slot, and the method returns before
            // a new stack is built.
            player.m_5661_(Component.m_237113_("§7Byben removed"), true);
            return;
        }

        ItemStack st = new ItemStack(item);
        if (!player.m_150109_().m_36054_(st)) player.m_36176_(st, false);

        player.m_5661_(Component.m_237113_("§aByben given"), true);
    }

    private static boolean removeAll(ServerPlayer player, Item item) {
        // Stays false when no slot matched, which sends toggle down the give path.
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
