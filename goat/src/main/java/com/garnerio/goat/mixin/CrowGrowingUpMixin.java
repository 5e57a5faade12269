/*
 * Injects at the head of crowmiraculous CrowGrowingUpProcedure.isGrown and cancels with true when
 * IlliasPowerpage reports both the crow page and crow alliance for the player. In every other case
 * the original method runs and decides the result.
 */
package com.garnerio.goat.mixin;

import com.garnerio.goat.util.IlliasPowerpage;

import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Makes crow alliance players on the crow page always considered "grown" for power gating.
 */
@Mixin(targets = "net.mcreator.crowmiraculous.procedures.CrowGrowingUpProcedure", remap = false)
public class CrowGrowingUpMixin {
	@Inject(method = "isGrown", at = @At("HEAD"), cancellable = true, remap = false)
	private static void goatalliance$crowPageAsGrown(Player player, CallbackInfoReturnable<Boolean> cir) {
		// A null player falls through to the original method untouched.
		if (player == null) return;
		if (IlliasPowerpage.isCrowPage(player) && IlliasPowerpage.hasCrowAlliance(player)) {
			cir.setReturnValue(true);
		}
	}
}
