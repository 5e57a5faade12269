package com.garnerio.goat.util;

import com.garnerio.goat.init.ModEffects;
import com.garnerio.goat.init.ModItems;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.Capability;

import top.theillusivec4.curios.api.CuriosApi;

/**
 * Bridge to the GarneRio power page system via reflection.
 * powerpage values: goat=10, pig=11, rooster=12, dog=13, dragon=14, peacock=15, tiger=16, snake=17.
 * Never touches GarneRio classes directly — safe if GarneRio is missing.
 */
public final class IlliasPowerpage {
    private IlliasPowerpage() {}

    private static Capability<?> PLAYER_VARS_CAP;
    private static Field powerpageField;
    private static Method syncMethod;
    private static boolean initFailed = false;

    /**
     * Runs once and its result is cached: the first failure sets initFailed for good, so later
     * calls return false without retrying the lookups.
     */
    private static synchronized boolean init() {
        // This is checked before powerpageField, so a failure after powerpageField was assigned
        // still counts as failed.
        if (initFailed) return false;
        if (powerpageField != null) return true;
        try {
            // Catching Throwable also covers missing classes and linkage errors when GarneRio
            // is absent.
            Class<?> vars = Class.forName("net.mcreator.garnerio.network.IlliasringaddonModVariables");
            Field capField = vars.getField("PLAYER_VARIABLES_CAPABILITY");
            PLAYER_VARS_CAP = (Capability<?>) capField.get(null);

            Class<?> pvc = Class.forName("net.mcreator.garnerio.network.IlliasringaddonModVariables$PlayerVariables");
            powerpageField = pvc.getField("powerpage");
            syncMethod = pvc.getMethod("syncPlayerVariables", Entity.class);
            return true;
        } catch (Throwable t) {
            initFailed = true;
            return false;
        }
    }

    /** Returns the raw powerpage value, or -1 if unavailable. */
    public static double get(Player player) {
        // -1 lies more than 0.01 from every page value, so every isXxxPage check is false when the
        // value is unavailable.
        if (!init()) return -1;
        try {
            Object vars = player.getCapability(PLAYER_VARS_CAP, null).orElse(null);
            // The player may have no such capability attached; treat that as unavailable.
            if (vars == null) return -1;
            return powerpageField.getDouble(vars);
        } catch (Throwable t) {
            return -1;
        }
    }

    /**
     * Writes the value and then calls syncPlayerVariables with the player. It does nothing when
     * the bridge is unavailable, and errors are ignored.
     */
    public static void set(Player player, double value) {
        if (!init()) return;
        try {
            Object vars = player.getCapability(PLAYER_VARS_CAP, null).orElse(null);
            if (vars == null) return;
            powerpageField.setDouble(vars, value);
            syncMethod.invoke(vars, player);
        } catch (Throwable ignored) {}
    }

    /**
     * Checks the main inventory first and falls back to Curios slots only if that fails. A Curios
     * slot matches on item type.
     */
    private static boolean has(Player p, Item item) {
        if (p.m_150109_().m_36063_(new ItemStack(item))) return true;
        return CuriosApi.getCuriosInventory(p)
                .map(handler -> handler.findFirstCurio(s -> s.m_150930_(item)).isPresent())
                .orElse(false);
    }

    // GarneRio alliance checks OR with local TransferPowerHelper transfers
    public static boolean hasGoatAlliance(Player p) { return has(p, ModItems.GOAT_ALLIANCE.get()) || TransferPowerHelper.hasTransfer(p, 0); }
    /**
     * The transfer index equals the page value minus 10 for goat through monkey, e.g. dragon uses
     * transfer 4 and page 14.
     */
    public static boolean hasPigAlliance(Player p) { return has(p, ModItems.PIG_ALLIANCE.get()) || TransferPowerHelper.hasTransfer(p, 1); }
    public static boolean hasRoosterAlliance(Player p) { return has(p, ModItems.ROOSTER_ALLIANCE.get()) || TransferPowerHelper.hasTransfer(p, 2); }
    public static boolean hasDogAlliance(Player p) { return has(p, ModItems.DOG_ALLIANCE.get()) || TransferPowerHelper.hasTransfer(p, 3); }
    public static boolean hasDragonAlliance(Player p) { return has(p, ModItems.DRAGON_ALLIANCE.get()) || TransferPowerHelper.hasTransfer(p, 4); }
    public static boolean hasPeacockAlliance(Player p) { return has(p, ModItems.PEACOCK_ALLIANCE.get()) || TransferPowerHelper.hasTransfer(p, 5); }
    public static boolean hasTigerAlliance(Player p) { return has(p, ModItems.TIGER_ALLIANCE.get()) || TransferPowerHelper.hasTransfer(p, 6); }
    public static boolean hasSnakeAlliance(Player p) { return has(p, ModItems.SNAKE_ALLIANCE.get()) || TransferPowerHelper.hasTransfer(p, 7); }
    public static boolean hasHorseAlliance(Player p) { return has(p, ModItems.HORSE_ALLIANCE.get()) || TransferPowerHelper.hasTransfer(p, 8); }
    public static boolean hasMouseAlliance(Player p) { return has(p, ModItems.MOUSE_ALLIANCE.get()) || TransferPowerHelper.hasTransfer(p, 9); }
    public static boolean hasBullAlliance(Player p) { return has(p, ModItems.BULL_ALLIANCE.get()) || TransferPowerHelper.hasTransfer(p, 10); }
    public static boolean hasGimmiAlliance(Player p) { return has(p, ModItems.GIMMI_ALLIANCE.get()) || TransferPowerHelper.hasTransfer(p, 11); }
    public static boolean hasToadAlliance(Player p) { return has(p, ModItems.TOAD_ALLIANCE.get()) || TransferPowerHelper.hasTransfer(p, 12); }
    public static boolean hasSpiderAlliance(Player p) { return has(p, ModItems.SPIDER_ALLIANCE.get()) || TransferPowerHelper.hasTransfer(p, 13); }
    public static boolean hasRabbitAlliance(Player p) { return has(p, ModItems.RABBIT_ALLIANCE.get()) || TransferPowerHelper.hasTransfer(p, 14); }
    public static boolean hasMonkeyAlliance(Player p) { return has(p, ModItems.MONKEY_ALLIANCE.get()) || TransferPowerHelper.hasTransfer(p, 15); }
    // Ring only, never transferable
    public static boolean hasShanhaiDragonAlliance(Player p) { return has(p, ModItems.SHANHAI_DRAGON_ALLIANCE.get()); }
    // Ring only, never transferable
    public static boolean hasCrowAlliance(Player p) { return has(p, ModItems.CROW_ALLIANCE.get()); }
    /**
     * Crow uses page 27 and Shanhai dragon uses 26, outside the 10 to 25 range of the transferable
     * alliances.
     */
    public static boolean isCrowPage(Player p) { return Math.abs(get(p) - 27) < 0.01; }

    /**
     * powerpage is stored as a double, so each page is matched within 0.01 of its whole number
     * instead of with ==.
     */
    public static boolean isGoatPage(Player p) { return Math.abs(get(p) - 10) < 0.01; }
    public static boolean isPigPage(Player p) { return Math.abs(get(p) - 11) < 0.01; }
    public static boolean isRoosterPage(Player p) { return Math.abs(get(p) - 12) < 0.01; }
    public static boolean isDogPage(Player p) { return Math.abs(get(p) - 13) < 0.01; }
    public static boolean isDragonPage(Player p) { return Math.abs(get(p) - 14) < 0.01; }
    public static boolean isPeacockPage(Player p) { return Math.abs(get(p) - 15) < 0.01; }
    public static boolean isTigerPage(Player p) { return Math.abs(get(p) - 16) < 0.01; }
    public static boolean isSnakePage(Player p) { return Math.abs(get(p) - 17) < 0.01; }
    public static boolean isHorsePage(Player p) { return Math.abs(get(p) - 18) < 0.01; }
    public static boolean isMousePage(Player p) { return Math.abs(get(p) - 19) < 0.01; }
    public static boolean isBullPage(Player p) { return Math.abs(get(p) - 20) < 0.01; }
    public static boolean isGimmiPage(Player p) { return Math.abs(get(p) - 21) < 0.01; }
    public static boolean isToadPage(Player p) { return Math.abs(get(p) - 22) < 0.01; }
    public static boolean isSpiderPage(Player p) { return Math.abs(get(p) - 23) < 0.01; }
    public static boolean isRabbitPage(Player p) { return Math.abs(get(p) - 24) < 0.01; }
    public static boolean isMonkeyPage(Player p) { return Math.abs(get(p) - 25) < 0.01; }
    public static boolean isShanhaiDragonPage(Player p) { return Math.abs(get(p) - 26) < 0.01; }

    /**
     * Confusion blocks every ability in canUseAbility, even when the player holds the matching
     * ring.
     */
    public static boolean isConfused(Player p) {
        return p.m_21023_((MobEffect) ModEffects.CONFUSION.get());
    }

    /**
     * Is the player currently allowed to use alliance abilities?
     * Requires not being confused, and either the specific ring or the Gimmi alliance.
     */
    public static boolean canUseAbility(Player p, boolean hasSpecificRing) {
        // The Gimmi alliance stands in for any specific ring. It is only evaluated when
        // hasSpecificRing is false.
        return !isConfused(p) && (hasSpecificRing || hasGimmiAlliance(p));
    }

}
