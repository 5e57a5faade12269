package com.garnerio.goat.util;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Per-item display-name colors so item names match the alliance theme.
 * Alliance items without their own entry fall back to the color of their base name.
 */
public final class ItemNameColors {
    private ItemNameColors() {}

    /** RGB hex per item name (registry path only, namespace stripped). */
    private static final Map<String, Integer> COLORS = new HashMap<>();

    static {
        // ===== Alliance rings (normalized by alliance key) =====
        COLORS.put("goat",    0xC8C8C8); // muted grey
        // Alliance entries use the bare key. colorize maps "pig_alliance" to "pig" when no exact
        // entry exists, and an item registered as plain "pig" gets the same color.
        COLORS.put("pig",     0xFF99CC); // muted pink
        COLORS.put("rooster", 0xE07020); // muted red
        COLORS.put("dog",     0xFFAA55); // muted orange
        COLORS.put("dragon",  0x8B0000); // muted dark red
        COLORS.put("peacock", 0x3366FF); // muted blue
        COLORS.put("tiger",   0xE060A0); // muted pink
        COLORS.put("snake",   0x4AA8C8); // muted teal
        COLORS.put("horse",   0xC07050); // muted red-brown
        COLORS.put("mouse",   0x9A9A9A); // muted grey
        COLORS.put("ox_hammer",    0x1A3A8C); // dark blue
        // Kept equal to ox_hammer so both ids render identically.
        COLORS.put("bull",         0x1A3A8C); // same as ox_hammer
        COLORS.put("gimmi",        0xCC66FF); // light purple
        COLORS.put("toad",         0x55CC55); // muted lime-green
        COLORS.put("spider",       0xAA44DD); // muted purple
        COLORS.put("rabbit",       0xF5F5F5); // near white
        COLORS.put("monkey",       0xFFCC33); // muted gold
        COLORS.put("shanhai_dragon", 0x9B59B6);
        COLORS.put("crow",         0x2C2C2C);
        // Active and monarch variants are separate registry paths, so each needs its own entry.
        // Exact lookup means "goat_staff_active" never falls back to "goat_staff".
        COLORS.put("goat_staff",            0xC8C8C8); // base goat_staff text — grey (bright variant only on Active)
        COLORS.put("goat_staff_active",     0x55FFFF); // Active: cyan
        COLORS.put("byben",       0xFF99CC);
        COLORS.put("rychka_bare", 0xE07020); // same as rychka
        COLORS.put("rychka_monarch_bare", 0xAA55CC); // monarch purple
        COLORS.put("kalpochek",   0xFFAA00); // kalpochek spear — muted gold
        COLORS.put("syblimasia",  0xFF6600); // syblimasia scythe — muted orange
        COLORS.put("rychka",    0xE07020); // base rychka — red-tonal
        COLORS.put("ball",      0xFFAA55);
        COLORS.put("dragon_sword", 0x8B0000);
        COLORS.put("tiger_bolas",  0xE060A0);
        COLORS.put("horse_horseshoe", 0xC07050); // horse_horseshoe — muted red-brown
        COLORS.put("monkey_staff", 0x8B5A2B); // monkey_staff — muted brown
        COLORS.put("rabbit_umbrella", 0xA0D0FF); // rabbit_umbrella — muted blue
        COLORS.put("mouse_rope", 0xC0C0C0);      // mouse_rope — silver grey
        COLORS.put("goat_staff_monarch", 0xAA55CC);  // goat_staff_monarch — monarch purple
        COLORS.put("goat_staff_monarch_active", 0xFF55FF); // goat_staff_monarch_active — magenta
        COLORS.put("byben_monarch",      0xAA55CC);
        COLORS.put("rychka_monarch",     0xAA55CC);
        COLORS.put("ball_monarch",       0xAA55CC);
        COLORS.put("dragon_sword_monarch", 0xAA55CC); // dragon_sword_monarch — monarch purple
        COLORS.put("ox_hammer_monarch",    0xAA55CC); // ox_hammer_monarch — monarch purple
        COLORS.put("rabbit_umbrella_monarch", 0xAA55CC); // rabbit_umbrella_monarch — monarch purple
        COLORS.put("monkey_staff_monarch", 0xAA55CC); // monkey_staff_monarch — monarch purple
        COLORS.put("mouse_rope_monarch",   0xAA55CC); // mouse_rope_monarch — monarch purple
        COLORS.put("horse_horseshoe_monarch", 0xAA55CC); // horse_horseshoe_monarch — monarch purple
        COLORS.put("tiger_bolas_monarch",     0xAA55CC); // tiger_bolas_monarch — monarch purple

        // ===== Plain items / multi-colored or neutral =====
        COLORS.put("banana",     0xFFCC33); // gold-yellow
        COLORS.put("trash_can",  0x888888); // neutral grey
        COLORS.put("notebook",   0x2E9E2E); // green book cover
        COLORS.put("fleshka",    0x3366FF); // muted blue
        COLORS.put("pc",         0xAAAAAA); // PC — neutral grey
        COLORS.put("fleshka_and_pc", 0x6688CC); // Fleshka and PC — muted blue-grey (fleshka blue + PC grey mix)
    }

    public static Component colorize(ItemStack stack, Component base) {
        // Only the registry path is used later, so equal paths in different namespaces share a
        // color.
        ResourceLocation key = BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_());
        // An item with no registry key keeps its name style unchanged.
        if (key == null) return base;
        String id = key.m_135815_();
        Integer rgb = COLORS.get(id);
        // The suffix fallback runs only after an exact miss. For example "dragon_alliance" becomes
        // "dragon", giving 0x8B0000, while "shanhai_dragon_alliance" falls back to
        // "shanhai_dragon".
        if (rgb == null && id.endsWith("_alliance")) {
            rgb = COLORS.get(id.substring(0, id.length() - "_alliance".length()));
        }
        // Items not in the table keep their original name component.
        if (rgb == null) return base;
        MutableComponent c = base.m_6881_();
        // The table value is a 24-bit RGB integer such as 0xFF99CC. The new style holds only the
        // color.
        c.m_6270_(Style.f_131099_.m_131148_(TextColor.m_131266_(rgb)));
        return c;
    }

    public static Component colorize(Item item, Component base) {
        // A one-item stack is built only for the registry lookup.
        return colorize(new ItemStack(item), base);
    }
}
