package com.garnerio.goat.util;

import com.garnerio.goat.GoatAllianceMod;
import com.garnerio.goat.init.ModEffects;
import com.garnerio.goat.init.ModItems;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.Capability;

import top.theillusivec4.curios.api.CuriosApi;

/**
 * Reflective bridge to illiasringaddon's MCreator player variables:
 *   page 10 = GOAT, 11 = PIG, 12 = ROOSTER, 13 = DOG, 14 = DRAGON.
 * Ring items (alliances): goat_alliance / pig / rooster / dog / dragon / peacock /
 * tiger / snake.
 * Never touches GarneRio classes directly — safe if GarneRio is missing.
 */
public final class IlliasPowerpage {
    private IlliasPowerpage() {}

    // Defer the Class.forName for illiasringaddon until first accessor call.
    private static Capability<?> PLAYER_VARS_CAP;
    private static Field powerpageField;
    private static Method syncMethod;
    private static boolean initFailed = false;

    /**
     * Lazily resolves the bridge once. initFailed is checked before powerpageField because
     * powerpageField can already be set when the later syncMethod lookup threw. After any failure
     * this returns false for the rest of the session and never retries.
     */
    private static synchronized boolean init() {
        if (initFailed) return false;
        if (powerpageField != null) return true;
        try {
            // If illiasringaddon is absent or these members are renamed, the lookup throws and is
            // caught below. Every accessor then degrades to -1 or a no-op.
            Class<?> vars = Class.forName("net.mcreator.garnerio.network.IlliasringaddonModVariables");
            Field capField = vars.getField("PLAYER_VARIABLES_CAPABILITY");
            // The capability is a static field, so it is read with a null instance.
            PLAYER_VARS_CAP = (Capability<?>) capField.get(null);
            Class<?> playerVars = Class.forName(
                "net.mcreator.garnerio.network.IlliasringaddonModVariables$PlayerVariables");
            powerpageField = playerVars.getField("powerpage");
            syncMethod = playerVars.getMethod("syncPlayerVariables", Entity.class);
            return true;
        } catch (Throwable t) {
            initFailed = true;
            return false;
        }
    }

    /**
     * Returns -1 when the bridge is unavailable, the player has no variables capability, or the
     * read throws. -1 matches no page check, since pages run 10..27.
     */
    public static double get(Player player) {
        if (!init()) return -1;
        try {
            // A player without the capability yields null rather than an exception.
            Object vars = player.getCapability(PLAYER_VARS_CAP, null).orElse(null);
            return vars == null ? -1 : powerpageField.getDouble(vars);
        } catch (Throwable t) { return -1; }
    }

    /**
     * Silently does nothing on any failure. The write is followed by the sync call so the new
     * value reaches the client.
     */
    public static void set(Player player, double value) {
        if (!init()) return;
        try {
            Object vars = player.getCapability(PLAYER_VARS_CAP, null).orElse(null);
            if (vars == null) return;
            powerpageField.setDouble(vars, value);
            // The variables object syncs itself, with the player passed as the Entity argument.
            syncMethod.invoke(vars, player);
        } catch (Throwable ignored) {}
    }

    /**
     * Checks the main inventory first, then Curios slots. A player with no Curios inventory counts
     * only the main inventory.
     */
    private static boolean has(Player p, Item item) {
        if (p.m_150109_().m_36063_(new ItemStack(item))) return true;
        return CuriosApi.getCuriosInventory(p)
                .map(inv -> inv.findFirstCurio(s -> s.m_150930_(item)).isPresent())
                .orElse(false);
    }

    // Alliance ring possession checks. GIMMI is handled separately (see hasGimmiAlliance).
    // GarneRio alliance checks OR with local TransferPowerHelper transfers
    public static boolean hasGoatAlliance(Player p)     { return has(p, ModItems.GOAT_ALLIANCE.get())     || TransferPowerHelper.hasTransfer(p, 0); }
    /**
     * The TransferPowerHelper index follows the ring: goat 0, pig 1 … mouse 9, bull 10, gimmi 11,
     * toad 12, spider 13, rabbit 14, monkey 15. Keep each index tied to its own ring.
     * The transfer index equals the page value minus 10 for goat through monkey, e.g. dragon uses
     * transfer 4 and page 14.
     */
    public static boolean hasPigAlliance(Player p)      { return has(p, ModItems.PIG_ALLIANCE.get())      || TransferPowerHelper.hasTransfer(p, 1); }
    public static boolean hasRoosterAlliance(Player p)  { return has(p, ModItems.ROOSTER_ALLIANCE.get())  || TransferPowerHelper.hasTransfer(p, 2); }
    public static boolean hasDogAlliance(Player p)      { return has(p, ModItems.DOG_ALLIANCE.get())      || TransferPowerHelper.hasTransfer(p, 3); }
    public static boolean hasDragonAlliance(Player p)   { return has(p, ModItems.DRAGON_ALLIANCE.get())   || TransferPowerHelper.hasTransfer(p, 4); }
    public static boolean hasPeacockAlliance(Player p)  { return has(p, ModItems.PEACOCK_ALLIANCE.get())  || TransferPowerHelper.hasTransfer(p, 5); }
    public static boolean hasTigerAlliance(Player p)    { return has(p, ModItems.TIGER_ALLIANCE.get())    || TransferPowerHelper.hasTransfer(p, 6); }
    public static boolean hasSnakeAlliance(Player p)    { return has(p, ModItems.SNAKE_ALLIANCE.get())    || TransferPowerHelper.hasTransfer(p, 7); }
    public static boolean hasHorseAlliance(Player p)    { return has(p, ModItems.HORSE_ALLIANCE.get())    || TransferPowerHelper.hasTransfer(p, 8); }
    public static boolean hasMouseAlliance(Player p)    { return has(p, ModItems.MOUSE_ALLIANCE.get())    || TransferPowerHelper.hasTransfer(p, 9); }

    // Page polling (page 10..17).
    public static boolean isGoatPage(Player p)    { return Math.abs(get(p) - GoatAllianceMod.GOAT_POWERPAGE) < 0.01; }
    /**
     * The page is stored as a double, so each check allows ±0.01. For example 11.004 counts as
     * PIG, while the -1 failure value never matches.
     */
    public static boolean isPigPage(Player p)     { return Math.abs(get(p) - GoatAllianceMod.PIG_POWERPAGE) < 0.01; }
    public static boolean isRoosterPage(Player p) { return Math.abs(get(p) - GoatAllianceMod.ROOSTER_POWERPAGE) < 0.01; }
    public static boolean isDogPage(Player p)     { return Math.abs(get(p) - GoatAllianceMod.DOG_POWERPAGE) < 0.01; }
    public static boolean isDragonPage(Player p)  { return Math.abs(get(p) - GoatAllianceMod.DRAGON_POWERPAGE) < 0.01; }
    public static boolean isPeacockPage(Player p) { return Math.abs(get(p) - GoatAllianceMod.PEACOCK_POWERPAGE) < 0.01; }
    public static boolean isTigerPage(Player p)   { return Math.abs(get(p) - GoatAllianceMod.TIGER_POWERPAGE) < 0.01; }
    public static boolean isSnakePage(Player p)   { return Math.abs(get(p) - GoatAllianceMod.SNAKE_POWERPAGE) < 0.01; }

    // Page 18 = HORSE, 19 = MOUSE. Page 20 = BULL (ox_hammer).
    public static boolean isHorsePage(Player p)   { return Math.abs(get(p) - GoatAllianceMod.HORSE_POWERPAGE) < 0.01; }
    public static boolean isMousePage(Player p)   { return Math.abs(get(p) - GoatAllianceMod.MOUSE_POWERPAGE) < 0.01; }
    // Gimmi alliance ring. Page 21 = GIMMI.
    public static boolean hasBullAlliance(Player p)  { return has(p, ModItems.BULL_ALLIANCE.get()) || TransferPowerHelper.hasTransfer(p, 10); }
    public static boolean hasGimmiAlliance(Player p) { return has(p, ModItems.GIMMI_ALLIANCE.get()) || TransferPowerHelper.hasTransfer(p, 11); }
    public static boolean isBullPage(Player p)       { return Math.abs(get(p) - GoatAllianceMod.BULL_POWERPAGE) < 0.01; }
    public static boolean isGimmiPage(Player p)      { return Math.abs(get(p) - GoatAllianceMod.GIMMI_POWERPAGE) < 0.01; }
    // Toad + Spider alliance rings. Toad = page 22; Spider = page 23.
    public static boolean hasToadAlliance(Player p)   { return has(p, ModItems.TOAD_ALLIANCE.get()) || TransferPowerHelper.hasTransfer(p, 12); }
    public static boolean hasSpiderAlliance(Player p) { return has(p, ModItems.SPIDER_ALLIANCE.get()) || TransferPowerHelper.hasTransfer(p, 13); }
    public static boolean isToadPage(Player p)        { return Math.abs(get(p) - GoatAllianceMod.TOAD_POWERPAGE) < 0.01; }
    public static boolean isSpiderPage(Player p)      { return Math.abs(get(p) - GoatAllianceMod.SPIDER_POWERPAGE) < 0.01; }
    // Rabbit alliance ring. Page 24 = RABBIT.
    public static boolean hasRabbitAlliance(Player p) { return has(p, ModItems.RABBIT_ALLIANCE.get()) || TransferPowerHelper.hasTransfer(p, 14); }
    public static boolean isRabbitPage(Player p)      { return Math.abs(get(p) - GoatAllianceMod.RABBIT_POWERPAGE) < 0.01; }
    // Monkey alliance ring. Page 25 = MONKEY.
    public static boolean hasMonkeyAlliance(Player p) { return has(p, ModItems.MONKEY_ALLIANCE.get()) || TransferPowerHelper.hasTransfer(p, 15); }
    public static boolean isMonkeyPage(Player p)      { return Math.abs(get(p) - GoatAllianceMod.MONKEY_POWERPAGE) < 0.01; }
    // Ring only, never transferable
    public static boolean hasShanhaiDragonAlliance(Player p) { return has(p, ModItems.SHANHAI_DRAGON_ALLIANCE.get()); }
    // Ring only, never transferable
    public static boolean hasCrowAlliance(Player p) { return has(p, ModItems.CROW_ALLIANCE.get()); }
    public static boolean isShanhaiDragonPage(Player p) { return Math.abs(get(p) - 26) < 0.01; }
    /**
     * Crow uses page 27 and Shanhai dragon uses 26, outside the 10 to 25 range of the transferable
     * alliances.
     */
    public static boolean isCrowPage(Player p) { return Math.abs(get(p) - 27) < 0.01; }

    /** True while the player has the confusion effect; no ability may be used then. */
    public static boolean isConfused(Player p) {
        // Confusion is the only check here; whether a ring is held is not looked at.
        return p.m_21023_(ModEffects.CONFUSION.get());
    }

    /** Unified gate for alliance abilities. If the specific alliance ring is held,
     *  Gimmi is not checked; Gimmi alliance acts only when the player has no specific ring. */
    public static boolean canUseAbility(Player p, boolean hasSpecificRing) {
        // Confusion is checked first, so it blocks even a player holding the specific ring.
        if (isConfused(p)) return false; // nothing works while confused
        // The Gimmi ring is a fallback. A player holding only Gimmi passes this gate for every
        // alliance.
        return hasSpecificRing || hasGimmiAlliance(p);
    }
}
