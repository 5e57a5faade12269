/*
 * Keeps each server player's Shanhai form in step through Forge player events that call
 * ShanhaiTransformManager. Login and start of tracking send the state to clients; a clone after
 * death clears the form, other clones copy a form that is not NONE, and each end-of-tick check
 * clears the form once the player fails either IlliasPowerpage test.
 */
package com.garnerio.goat.event;

import com.garnerio.goat.util.IlliasPowerpage;
import com.garnerio.goat.util.ShanhaiForm;
import com.garnerio.goat.util.ShanhaiTransformManager;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "goatalliance")
public class ShanhaiEvents {
    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer sp) {
            ShanhaiTransformManager.sync(sp);
        }
    }

    @SubscribeEvent
    public static void onTrack(PlayerEvent.StartTracking event) {
        if (event.getTarget() instanceof ServerPlayer tracked && event.getEntity() instanceof ServerPlayer viewer) {
            ShanhaiTransformManager.syncTo(viewer, tracked);
        }
    }

    @SubscribeEvent
    public static void onClone(PlayerEvent.Clone event) {
        if (!(event.getEntity() instanceof ServerPlayer neu) || !(event.getOriginal() instanceof ServerPlayer old)) return;
        // Death drops the form; NONE is not copied, leaving the new player's own state untouched.
        if (event.isWasDeath()) {
            ShanhaiTransformManager.clear(neu);
        } else {
            ShanhaiForm f = ShanhaiTransformManager.getForm(old);
            if (f != ShanhaiForm.NONE) ShanhaiTransformManager.setForm(neu, f);
        }
    }

    @SubscribeEvent
    public static void onTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase passes, so the check runs once per tick, and untransformed players
        // stop here.
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer sp)) return;
        if (!ShanhaiTransformManager.isTransformed(sp)) return;
        if (!IlliasPowerpage.hasShanhaiDragonAlliance(sp) || !IlliasPowerpage.isShanhaiDragonPage(sp)) {
            ShanhaiTransformManager.clear(sp);
        }
    }
}
