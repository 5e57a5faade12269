/*
 * Handles an empty client-to-server packet that runs the Crow Action1 procedure of another mod for
 * the sending player, reached entirely through reflection. handle queues its work on the server,
 * checks the ability and page gates, then prepareAllianceCrow clears the detransform effect,
 * zeroes power uses and sets the grown flag before the procedure runs. forceActiveCrow may switch
 * ActiveCrow on for the call, and the finally block switches it back only if it was switched here.
 * All player-variable access goes through getPlayerVars and syncVars, which swallow failures and
 * yield null or do nothing.
 */
package com.garnerio.goat.network;

import com.garnerio.goat.util.IlliasPowerpage;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class CrowPowerPacket {

    /**
     * The packet carries no fields, so encode writes nothing and decode just builds a fresh
     * instance.
     */
    public static void encode(CrowPowerPacket m, FriendlyByteBuf b) {}
    public static CrowPowerPacket decode(FriendlyByteBuf b) { return new CrowPowerPacket(); }

    public static void handle(CrowPowerPacket m, Supplier<NetworkEvent.Context> ctxSup) {
        ctxSup.get().enqueueWork(() -> {
            ServerPlayer player = ctxSup.get().getSender();
            // Without a sending player there is nothing to act on, so the queued work ends here.
            if (player == null) return;

            if (!IlliasPowerpage.canUseAbility(player, IlliasPowerpage.hasCrowAlliance(player))) return;
            if (!IlliasPowerpage.isCrowPage(player)) return;

            Level world = player.m_9236_();
            prepareAllianceCrow(player);

            // Remembered so the finally block resets ActiveCrow only when this call turned it on;
            // if it was already true, forcedActive is false and the player's existing state is
            // left alone.
            boolean forcedActive = forceActiveCrow(player, true);

            try {
                Class<?> proc = Class.forName("net.mcreator.crowmiraculous.procedures.CrowAction1StubProcedure");
                Method execute = null;
                for (Method mm : proc.getMethods()) {
                    if (!"execute".equals(mm.getName())) continue;
                    // The first public method named execute with four or more parameters, in
                    // getMethods order, is chosen.
                    if (mm.getParameterCount() >= 4) { execute = mm; break; }
                }
                if (execute == null) {
                    player.m_5661_(Component.m_237113_("§cCrow Action1 execute() not found"), true);
                    return;
                }
                // static: (Level, double x, double y, double z, Entity player)
                execute.invoke(null, world, player.m_20185_(), player.m_20186_(), player.m_20189_(), player);

            } catch (ClassNotFoundException e) {
                player.m_5661_(Component.m_237113_("§cCrow Miraculous not loaded"), true);
            } catch (Throwable t) {
                player.m_5661_(Component.m_237113_("§cCrow power error: " + t.getClass().getSimpleName()), true);
                t.printStackTrace();
            } finally {
                // The finally block runs on success, on any caught exception and on the early
                // return above, so cleanup and the ActiveCrow reset happen on every path after
                // forceActiveCrow.
                clearCrowDetrans(player);
                resetCrowPowerUses(player);
                if (forcedActive) forceActiveCrow(player, false); // bezpečný reset
            }
        });
        // Marked handled right away, while the queued work runs later on the server thread.
        ctxSup.get().setPacketHandled(true);
    }

    private static void prepareAllianceCrow(Player player) {
        clearCrowDetrans(player);
        resetCrowPowerUses(player);
        setCrowGrown(player, true);
    }

    private static void clearCrowDetrans(Player player) {
        try {
            // The effect is looked up twice, by registry name and then through the mod's static
            // holder; either lookup may fail silently, and an absent effect is skipped.
            MobEffect eff = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("crowmiraculous", "crow_detransform"));
            if (eff != null && player.m_21023_(eff)) player.m_21195_(eff);
        } catch (Throwable ignored) {}
        try {
            Class<?> effectsCls = Class.forName("net.mcreator.crowmiraculous.init.CrowMiraculousModMobEffects");
            Object reg = effectsCls.getField("CROW_DETRANSFORM").get(null);
            Method get = reg.getClass().getMethod("get");
            MobEffect eff = (MobEffect) get.invoke(reg);
            if (eff != null && player.m_21023_(eff)) player.m_21195_(eff);
        } catch (Throwable ignored) {}
    }

    private static void resetCrowPowerUses(Player player) {
        try {
            Object pv = getPlayerVars(player);
            if (pv == null) return;
            Field f = pv.getClass().getField("CrowPowerUses");
            f.setDouble(pv, 0.0);
            syncVars(pv, player);
        } catch (Throwable ignored) {}
    }

    private static void setCrowGrown(Player player, boolean value) {
        try {
            Object pv = getPlayerVars(player);
            if (pv == null) return;
            Field f = pv.getClass().getField("CrowGrown");
            f.setBoolean(pv, value);
            // The same flag is also written to the player's persistent data under DATA_adult,
            // alongside the capability field.
            player.getPersistentData().m_128379_("DATA_adult", value);
            syncVars(pv, player);
        } catch (Throwable ignored) {}
    }

    /** Nastaví ActiveCrow na požadovanou hodnotu.
     *  Vrátí true pokud se hodnota reálně změnila, jinak false.
     */
    private static boolean forceActiveCrow(Player player, boolean newValue) {
        try {
            Object pv = getPlayerVars(player);
            if (pv == null) return false;
            Field f = pv.getClass().getField("ActiveCrow");
            boolean before = f.getBoolean(pv);
            // Reports false when nothing changes, e.g. asking for true when ActiveCrow is already
            // true, so the caller will not later set it back to false.
            if (before == newValue) return false;
            f.setBoolean(pv, newValue);
            syncVars(pv, player);
            return true;
        } catch (Throwable ignored) { return false; }
    }

    // ---- malé helpery (bez lokálních tříd) ----
    private static Object getPlayerVars(Player player) {
        try {
            Class<?> varsCls = Class.forName("net.mcreator.crowmiraculous.network.CrowMiraculousModVariables");
            Object cap = varsCls.getField("PLAYER_VARIABLES_CAPABILITY").get(null);
            Object lazy = null;
            // Takes the first one-argument getCapability on Entity and calls it with the
            // capability object; orElse(null) on the result gives the variables instance or null.
            for (Method mm : Entity.class.getMethods()) {
                if (!"getCapability".equals(mm.getName())) continue;
                if (mm.getParameterCount() != 1) continue;
                lazy = mm.invoke(player, cap);
                break;
            }
            if (lazy == null) return null;
            Method orElse = lazy.getClass().getMethod("orElse", Object.class);
            return orElse.invoke(lazy, (Object) null);
        } catch (Throwable ignored) { return null; }
    }

    private static void syncVars(Object pv, Player player) {
        try {
            // Looks up syncPlayerVariables(Player) on the instance's class; if it is absent, the
            // field change is kept but not synced.
            Method sync = pv.getClass().getMethod("syncPlayerVariables", Player.class);
            sync.invoke(pv, player);
        } catch (Throwable ignored) {}
    }
}
