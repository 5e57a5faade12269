/*
 * Cancels block breaking and placing by players in the rabbit sphere dimension and tells server
 * players why with a message. The subscriber annotation registers both static handlers, and each
 * checks the player's dimension key through RabbitBurrowManager.
 */
package com.garnerio.goat.util;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** No breaking and no placing of blocks in the rabbit sphere dimension. */
@Mod.EventBusSubscriber(modid = "goatalliance")
public class RabbitSphereProtection {

    @SubscribeEvent
    public static void onBreak(BlockEvent.BreakEvent event) {
        // A null or non-server player lets the break go ahead unchanged.
        if (!(event.getPlayer() instanceof ServerPlayer sp)) return;
        if (!RabbitBurrowManager.isRabbitSphereDimension(sp.m_9236_().m_46472_())) return;
        event.setCanceled(true);
        sp.m_5661_(Component.m_237115_("message.goatalliance.rabbit_no_break"), true);
    }

    @SubscribeEvent
    public static void onPlace(BlockEvent.EntityPlaceEvent event) {
        if (!(event.getEntity() instanceof Player p)) return;
        if (!RabbitBurrowManager.isRabbitSphereDimension(p.m_9236_().m_46472_())) return;
        event.setCanceled(true);
        // A player placer that is not a server player is still blocked, only without the message.
        if (p instanceof ServerPlayer sp)
            sp.m_5661_(Component.m_237115_("message.goatalliance.rabbit_no_place"), true);
    }
}
