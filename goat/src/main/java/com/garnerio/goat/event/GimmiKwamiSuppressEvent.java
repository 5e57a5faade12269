/*
 * Keeps entities that GimmiEventHelper.isSuppressedType accepts away from players for whom
 * GimmiEventHelper.shouldSuppressKwami is true. It does this in two ways: onJoin cancels such an
 * entity's entry into a level when a suppressing player in that same level is close, and
 * onPlayerTick has GimmiEventHelper.cleanupNear run around each suppressing ServerPlayer at an
 * interval. Both handlers return at once when the level's m_5776_() is true.
 */
package com.garnerio.goat.event;

import com.garnerio.goat.util.GimmiEventHelper;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "goatalliance")
public class GimmiKwamiSuppressEvent {
    @SubscribeEvent
    public static void onJoin(EntityJoinLevelEvent event) {
        if (event.getLevel().m_5776_()) return;
        
        Entity entity = event.getEntity();
        // The cheap type check runs before the player scan, so entities of other types never cost
        // a loop over the player list.
        if (!GimmiEventHelper.isSuppressedType(entity)) return;
        
        // Cancel the spawn if any suppressing player in the same level is within 64 blocks (squared distance)
        boolean suppressed = false;
        // Stops at the first match; a player who passes shouldSuppressKwami but whose m_9236_() is
        // a different level object, compared by reference, does not count.
        for (ServerPlayer player : event.getLevel().m_7654_().m_6846_().m_11314_()) {
            if (GimmiEventHelper.shouldSuppressKwami(player)) {
                if (player.m_9236_() == event.getLevel() && entity.m_20280_(player) < 4096) {
                    suppressed = true;
                    break;
                }
            }
        }
        
        if (suppressed) {
            event.setCanceled(true);
            return;
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Forge fires PlayerTickEvent in both START and END phases, so keeping only END stops
        // cleanupNear from running twice per tick.
        if (event.phase != TickEvent.Phase.END) return;
        if (event.player.m_9236_().m_5776_()) return;
        
        if (event.player instanceof ServerPlayer sp) {
            if (!GimmiEventHelper.shouldSuppressKwami(sp)) return;

            // Cleanup runs only when f_19797_ is a multiple of 20: a value of 40 passes, 41
            // returns.
            if (sp.f_19797_ % 20 != 0) return;

            GimmiEventHelper.cleanupNear(sp);
        }
    }
}
