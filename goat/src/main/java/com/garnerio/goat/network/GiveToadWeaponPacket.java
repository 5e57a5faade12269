/*
 * Server-side handler for an empty request that toggles a weapon looked up by registry id, for
 * senders with the toad or gimmi alliance. The handler always passes WEAPON_ID, while give and
 * toggle accept any id string. toggle resolves the id through ForgeRegistries.ITEMS and reports a
 * missing item. Otherwise it removes every held copy, or adds one new stack if none was held.
 */
package com.garnerio.goat.network;

import com.garnerio.goat.util.IlliasPowerpage;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class GiveToadWeaponPacket {
    private static final String WEAPON_ID = "nastyas_miracle_stones_mod:toad_sword";

    public static void encode(GiveToadWeaponPacket msg, FriendlyByteBuf buf) {}

    public static GiveToadWeaponPacket decode(FriendlyByteBuf buf) { return new GiveToadWeaponPacket(); }

    public static void handle(GiveToadWeaponPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;
            if (!IlliasPowerpage.hasToadAlliance(player) && !IlliasPowerpage.hasGimmiAlliance(player)) return;
            toggle(player, WEAPON_ID);
        });
        ctx.get().setPacketHandled(true);
    }

    /**
     * Same as toggle, so calling it on a player who already holds the item removes it instead of
     * giving it.
     */
    public static void give(ServerPlayer player, String id) { toggle(player, id); }

    public static void toggle(ServerPlayer player, String id) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
        // Both null and Items.f_41852_ count as an unresolved id, and the player gets a message
        // instead of a stack.
        if (item == null || item == Items.f_41852_) { player.m_5661_(Component.m_237113_("§cToad weapon missing (nastyas_miracle_stones_mod)"), true); return; }
        if (removeAll(player, item)) { player.m_5661_(Component.m_237113_("§7Toad weapon removed"), true); return; }
        ItemStack st = new ItemStack(item);
        // The give path shows no message; only removal and a missing item report anything.
        if (!player.m_150109_().m_36054_(st)) player.m_36176_(st, false);
    }

    private static boolean removeAll(ServerPlayer player, Item item) {
        boolean removed = false;
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack st = player.m_150109_().m_8020_(i);
            if (!st.m_41619_() && st.m_150930_(item)) { player.m_150109_().m_6836_(i, ItemStack.f_41583_); removed = true; }
        }
        return removed;
    }
}
