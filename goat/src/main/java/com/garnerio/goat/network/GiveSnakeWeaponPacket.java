/*
 * Toggles a lyre item that is resolved from WEAPON_ID through the Forge item registry on every
 * call. handle gates on hasSnakeAlliance or hasGimmiAlliance and passes WEAPON_ID to toggle, while
 * give is a public entry point that accepts any id. toggle stops with a missing message when the
 * id does not resolve; otherwise it removes every copy or, when none is held, adds one.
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

public class GiveSnakeWeaponPacket {

    // одно оружие
    private static final String WEAPON_ID = "nastyas_miracle_stones_mod:snake_lyre_1";

    public static void encode(GiveSnakeWeaponPacket msg, FriendlyByteBuf buf) {}
    public static GiveSnakeWeaponPacket decode(FriendlyByteBuf buf) { return new GiveSnakeWeaponPacket(); }

    public static void handle(GiveSnakeWeaponPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;
            // A null sender, or one passing neither alliance check, ends the work before any
            // registry lookup.
            if (!IlliasPowerpage.hasSnakeAlliance(player) && !IlliasPowerpage.hasGimmiAlliance(player)) return;

            toggle(player, WEAPON_ID);
        });
        ctx.get().setPacketHandled(true);
    }

    /** то же, что toggle */
    public static void give(ServerPlayer player, String id) {
        toggle(player, id);
    }

    /** если уже есть — убираем, иначе выдаём */
    public static void toggle(ServerPlayer player, String id) {
        // The item is looked up on each call rather than cached. The null and Items.f_41852_ check
        // keeps removeAll and new ItemStack from running on an unresolved id.
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
        if (item == null || item == Items.f_41852_) {
            player.m_5661_(Component.m_237113_("§cSnake weapon missing (nastyas_miracle_stones_mod)"), true);
            return;
        }

        // Any id passed to give goes through this same removal, so calling give twice with one id
        // first gives the item and then removes it.
        if (removeAll(player, item)) {
            player.m_5661_(Component.m_237113_("§7Snake weapon removed"), true);
            return;
        }

        ItemStack st = new ItemStack(item);
        if (!player.m_150109_().m_36054_(st)) player.m_36176_(st, false);

        player.m_5661_(Component.m_237113_("§aSnake weapon given"), true);
    }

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
