/*
 * Maps a creature id to its normal and monarch weapon registry entries plus a translation key, and
 * scans or clears a player's inventory slots for any form of that weapon. pair does the lookup.
 * hasAny and removeAll take its result and give the goat staff and the gimmi wand special handling
 * by also matching their active item forms.
 */
package com.garnerio.goat.util;

import com.garnerio.goat.init.ModItems;

import java.util.Locale;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.RegistryObject;

/** normal / monarch variant for each of the 12 unique weapons. */
public final class WeaponChoice {
    private WeaponChoice() {}

    /**
     * Holds registry objects rather than items, and hasAny and removeAll resolve them with get()
     * at use time; nameKey is a translation key string.
     */
    public record Pair(RegistryObject<Item> normal, RegistryObject<Item> monarch, String nameKey) {}

    /**
     * The match ignores case (Locale.ROOT), so "Bull" and "ox" both give the ox hammer pair. Ids
     * without a weapon, such as "snake", return null, and a null id throws at toLowerCase.
     */
    public static Pair pair(String id) {
        return switch (id.toLowerCase(Locale.ROOT)) {
            case "goat" -> new Pair(ModItems.GOAT_STAFF, ModItems.GOAT_STAFF_MONARCH, "weapon.goatalliance.goat_staff");
            case "pig" -> new Pair(ModItems.BYBEN, ModItems.BYBEN_MONARCH, "weapon.goatalliance.byben");
            case "rooster" -> new Pair(ModItems.RYCHKA, ModItems.RYCHKA_MONARCH, "weapon.goatalliance.rychka");
            case "dog" -> new Pair(ModItems.BALL, ModItems.BALL_MONARCH, "weapon.goatalliance.ball");
            case "dragon" -> new Pair(ModItems.DRAGON_SWORD, ModItems.DRAGON_SWORD_MONARCH, "weapon.goatalliance.dragon_sword");
            case "bull", "ox" -> new Pair(ModItems.OX_HAMMER, ModItems.OX_HAMMER_MONARCH, "weapon.goatalliance.ox_hammer");
            case "rabbit" -> new Pair(ModItems.RABBIT_UMBRELLA, ModItems.RABBIT_UMBRELLA_MONARCH, "weapon.goatalliance.rabbit_umbrella");
            case "monkey" -> new Pair(ModItems.MONKEY_STAFF, ModItems.MONKEY_STAFF_MONARCH, "weapon.goatalliance.monkey_staff");
            case "mouse" -> new Pair(ModItems.MOUSE_ROPE, ModItems.MOUSE_ROPE_MONARCH, "weapon.goatalliance.mouse_rope");
            case "horse" -> new Pair(ModItems.HORSE_HORSESHOE, ModItems.HORSE_HORSESHOE_MONARCH, "weapon.goatalliance.horse_horseshoe");
            case "tiger" -> new Pair(ModItems.TIGER_BOLAS, ModItems.TIGER_BOLAS_MONARCH, "weapon.goatalliance.tiger_bolas");
            // Both slots hold the same wand, so the normal and monarch choices resolve to one
            // item.
            case "gimmi" -> new Pair(ModItems.GIMMI_WAND, ModItems.GIMMI_WAND, "weapon.goatalliance.gimmi_wand");
            default -> null;
        };
    }

    /** Player already has ANY of the weapon items for this creature (normal/monarch, plus toggle-wand active). */
    public static boolean hasAny(Player player, Pair pair) {
        if (pair == null) return false;
        Item n = pair.normal().get(), m = pair.monarch().get();
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack st = player.m_150109_().m_8020_(i);
            if (st.m_41619_()) continue;
            if (st.m_150930_(n) || st.m_150930_(m)) return true;
            // Extra matches keyed on the normal item: a goat staff pair also counts both active
            // staff items, and a gimmi pair counts the active wand.
            if (n == ModItems.GOAT_STAFF.get() && (st.m_150930_(ModItems.GOAT_STAFF_ACTIVE.get()) || st.m_150930_(ModItems.GOAT_STAFF_MONARCH_ACTIVE.get()))) return true;
            if (n == ModItems.GIMMI_WAND.get() && st.m_150930_(ModItems.GIMMI_WAND_ACTIVE.get())) return true;
        }
        return false;
    }

    /** Strips every variant of this creature's weapon from the inventory; returns whether anything was removed. */
    public static boolean removeAll(Player player, Pair pair) {
        if (pair == null) return false;
        Item n = pair.normal().get(), m = pair.monarch().get();
        boolean removed = false;
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack st = player.m_150109_().m_8020_(i);
            if (st.m_41619_()) continue;
            boolean match = st.m_150930_(n) || st.m_150930_(m);
            // Uses the same matching rules as hasAny, but empties every matching slot instead of
            // stopping at the first, so one call can remove several stacks.
            if (!match && n == ModItems.GOAT_STAFF.get()) match = st.m_150930_(ModItems.GOAT_STAFF_ACTIVE.get()) || st.m_150930_(ModItems.GOAT_STAFF_MONARCH_ACTIVE.get());
            if (!match && n == ModItems.GIMMI_WAND.get()) match = st.m_150930_(ModItems.GIMMI_WAND_ACTIVE.get());
            if (match) { player.m_150109_().m_6836_(i, ItemStack.f_41583_); removed = true; }
        }
        return removed;
    }
}
