/*
 * Server-side handler for an empty request that toggles TIGER_BOLAS for a sender with the tiger or
 * gimmi alliance. If any copy is held, all copies are removed; otherwise one new stack is given.
 * The toggle and removal helpers make no permission checks of their own.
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

public class GiveTigerWeaponPacket {
    public static void encode(GiveTigerWeaponPacket msg, FriendlyByteBuf buf) {}

    public static GiveTigerWeaponPacket decode(FriendlyByteBuf buf) { return new GiveTigerWeaponPacket(); }

    public static void handle(GiveTigerWeaponPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;
            if (!IlliasPowerpage.hasTigerAlliance(player) && !IlliasPowerpage.hasGimmiAlliance(player)) return;
            toggle(player);
        });
        ctx.get().setPacketHandled(true);
    }

    /**
     * Public and ungated, so any caller must do its own alliance check. Removal wins: a player
     * holding even one bolas has it removed and gets nothing in the same call.
     */
    public static void toggle(ServerPlayer player) {
        Item item = ModItems.TIGER_BOLAS.get();
        if (removeAll(player, item)) { player.m_5661_(Component.m_237113_("§7Tiger bolas removed"), true); return; }
        ItemStack st = new ItemStack(item);
        if (!player.m_150109_().m_36054_(st)) player.m_36176_(st, false);
        player.m_5661_(Component.m_237113_("§aTiger bolas given"), true);
    }

    private static boolean removeAll(ServerPlayer player, Item item) {
        boolean removed = false;
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack st = player.m_150109_().m_8020_(i);
            // The m_41619_ test runs first, so such stacks are skipped before the item comparison.
            // removed turns true on the first cleared slot and stays true.
            if (!st.m_41619_() && st.m_150930_(item)) { player.m_150109_().m_6836_(i, ItemStack.f_41583_); removed = true; }
        }
        return removed;
    }
}
