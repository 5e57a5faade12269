/*
 * Runs after the original check for the action and turns a refusal into permission when the
 * player's stored page is zero or negative and at least one of the sixteen alliance checks listed
 * below passes. Any result the original already allowed is left as is.
 */
package com.garnerio.goat.mixin;

import com.garnerio.goat.util.IlliasPowerpage;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Allows the action for players holding one of our alliances when the original check refuses it. */
@Mixin(
    targets = "net.mcreator.garnerio.procedures.NonPowerFunctionProcedure",
    remap = false
)
public class NonPowerFunctionMixin {

    /**
     * Injects at each RETURN, where cir holds the original boolean result; setReturnValue replaces
     * it.
     */
    @Inject(method = "execute", at = @At("RETURN"), cancellable = true, remap = false)
    private static void goatalliance$allowOurRings(Entity entity, CallbackInfoReturnable<Boolean> cir) {
        // Only intervene when the original check would block the action
        if (cir.getReturnValueZ()) return;
        if (!(entity instanceof Player player)) return;
        double page = IlliasPowerpage.get(player);
        // Continues only for a page within 0.01 of zero or below zero. Example: page 0.005 and
        // page -2 both go on to the alliance checks, while page 3 returns with the refusal intact.
        if (Math.abs(page) > 0.01 && page >= 0) return;

        // Page 0 (or negative): allow the action for these alliances
        if (IlliasPowerpage.hasGoatAlliance(player)
                || IlliasPowerpage.hasPigAlliance(player)
                || IlliasPowerpage.hasRoosterAlliance(player)
                || IlliasPowerpage.hasDogAlliance(player)
                || IlliasPowerpage.hasDragonAlliance(player)
                || IlliasPowerpage.hasPeacockAlliance(player)
                || IlliasPowerpage.hasTigerAlliance(player)
                || IlliasPowerpage.hasSnakeAlliance(player)
                || IlliasPowerpage.hasHorseAlliance(player)
                || IlliasPowerpage.hasMouseAlliance(player)
                || IlliasPowerpage.hasBullAlliance(player)
                || IlliasPowerpage.hasGimmiAlliance(player)
                || IlliasPowerpage.hasToadAlliance(player)
                || IlliasPowerpage.hasSpiderAlliance(player)
                || IlliasPowerpage.hasRabbitAlliance(player)
                || IlliasPowerpage.hasMonkeyAlliance(player)) {
            cir.setReturnValue(true);
        }
    }
}
