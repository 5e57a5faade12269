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
 * Name colors for items, keyed by registry path.
 * Alliance items without their own entry fall back to the color of their base name.
 */
public final class ItemNameColors {
    private ItemNameColors() {}

    /**
     * Keys are registry paths without a namespace, so any item with the same path gets the color,
     * whatever its namespace.
     */
    private static final Map<String, Integer> COLORS = new HashMap<>();

    static {
        // alliance cores
        COLORS.put("goat", 0xC8C8C8);
        COLORS.put("pig", 0xFF99CC);
        COLORS.put("rooster", 0xE07020);
        COLORS.put("dog", 0xFFAA55);
        COLORS.put("dragon", 0x8B0000);
        COLORS.put("peacock", 0x3366FF);
        COLORS.put("tiger", 0xE060A0);
        COLORS.put("snake", 0x4AA8C8);
        COLORS.put("horse", 0xC07050);
        COLORS.put("mouse", 0x9A9A9A);
        // ox_hammer shares the bull color.
        COLORS.put("ox_hammer", 0x1A3A8C);
        COLORS.put("bull", 0x1A3A8C);
        COLORS.put("gimmi", 0xCC66FF);
        COLORS.put("toad", 0x55CC55);
        COLORS.put("spider", 0xAA44DD);
        COLORS.put("rabbit", 0xF5F5F5);
        COLORS.put("monkey", 0xFFCC33);
        COLORS.put("shanhai_dragon", 0x9B59B6);
        COLORS.put("crow", 0x2C2C2C);
        // goat staff
        COLORS.put("goat_staff", 0xC8C8C8);
        COLORS.put("goat_staff_active", 0x55FFFF);
        // byben
        COLORS.put("byben", 0xFF99CC);
        // rychka — bare
        COLORS.put("rychka_bare", 0xE07020);
        COLORS.put("rychka_monarch_bare", 0xAA55CC);
        COLORS.put("kalpochek", 0xFFAA00);
        COLORS.put("syblimasia", 0xFF6600);
        // rychka — alliance version
        COLORS.put("rychka", 0xE07020);
        // ball
        COLORS.put("ball", 0xFFAA55);
        // dragon sword
        COLORS.put("dragon_sword", 0x8B0000);
        // tiger bolas
        COLORS.put("tiger_bolas", 0xE060A0);
        // horse horseshoe
        COLORS.put("horse_horseshoe", 0xC07050);
        // monkey staff
        COLORS.put("monkey_staff", 0x8B5A2B);
        // rabbit umbrella
        COLORS.put("rabbit_umbrella", 0xA0D0FF);
        // mouse rope
        COLORS.put("mouse_rope", 0xC0C0C0);
        // monarch mode
        COLORS.put("goat_staff_monarch", 0xAA55CC);
        COLORS.put("goat_staff_monarch_active", 0xFF55FF);
        COLORS.put("byben_monarch", 0xAA55CC);
        COLORS.put("rychka_monarch", 0xAA55CC);
        COLORS.put("ball_monarch", 0xAA55CC);
        COLORS.put("dragon_sword_monarch", 0xAA55CC);
        COLORS.put("ox_hammer_monarch", 0xAA55CC);
        COLORS.put("rabbit_umbrella_monarch", 0xAA55CC);
        COLORS.put("monkey_staff_monarch", 0xAA55CC);
        COLORS.put("mouse_rope_monarch", 0xAA55CC);
        COLORS.put("horse_horseshoe_monarch", 0xAA55CC);
        COLORS.put("tiger_bolas_monarch", 0xAA55CC);
        COLORS.put("banana", 0xFFCC33);
        COLORS.put("trash_can", 0x888888);
        COLORS.put("notebook", 0x2E9E2E);
        COLORS.put("fleshka", 0x3366FF);
        COLORS.put("pc", 0xAAAAAA);
        COLORS.put("fleshka_and_pc", 0x6688CC);
    }

    public static Component colorize(ItemStack stack, Component base) {
        ResourceLocation key = BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_());
        // An item with no registry key keeps its name style unchanged.
        if (key == null) return base;
        String id = key.m_135815_();
        Integer rgb = COLORS.get(id);
        // An exact entry wins over the fallback. For example, "dragon_alliance" has no entry, so
        // it falls back to "dragon" (0x8B0000), while "shanhai_dragon_alliance" falls back to
        // "shanhai_dragon".
        if (rgb == null && id.endsWith("_alliance")) {
            rgb = COLORS.get(id.substring(0, id.length() - "_alliance".length()));
        }
        // Items with no color entry return the base component as it was passed in.
        if (rgb == null) return base;
        MutableComponent c = base.m_6881_();
        // The new style holds only the color.
        c.m_6270_(Style.f_131099_.m_131148_(TextColor.m_131266_(rgb)));
        return c;
    }

    public static Component colorize(Item item, Component base) {
        // The one-item stack exists only for the registry lookup.
        return colorize(new ItemStack(item), base);
    }
}
