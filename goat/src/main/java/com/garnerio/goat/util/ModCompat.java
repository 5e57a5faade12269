package com.garnerio.goat.util;

import net.minecraftforge.fml.ModList;

/**
 * Cached loaded-state for mods we optionally depend on, computed once on class load.
 */
public final class ModCompat {
    private ModCompat() {}

    /**
     * Each flag is read once at class initialization and never refreshed for the session.
     */
    public static final boolean ILLIAS = ModList.get().isLoaded("illiasringaddon");
    public static final boolean NASTYA = ModList.get().isLoaded("nastyas_miracle_stones_mod");
    public static final boolean CURIOS = ModList.get().isLoaded("curios");
    public static final boolean GECKOLIB = ModList.get().isLoaded("geckolib");

    public static boolean hasIllias() { return ILLIAS; }
    public static boolean hasNastya() { return NASTYA; }
}
