/*
 * Injects at the head of CrowPowerUseHelper.canUsePower and tryUsePower and returns true early for
 * any player that IlliasPowerpage reports as having crow alliance. Unlike the growing-up hook,
 * there is no crow-page check here.
 */
package com.garnerio.goat.mixin;

import com.garnerio.goat.util.IlliasPowerpage;

import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Lets crow alliance players pass the CrowPowerUseHelper power gates on the server side.
 */
@Mixin(targets = "net.mcreator.crowmiraculous.procedures.CrowPowerUseHelper", remap = false)
public class CrowPowerUseHelperMixin {

	@Inject(method = "canUsePower", at = @At("HEAD"), cancellable = true, remap = false)
	private static void goatalliance$canUse(Player player, CallbackInfoReturnable<Boolean> cir) {
		// Null players and players whose level's m_5776_ returns true fall through to the original
		// method unchanged.
		if (player == null || player.m_9236_().m_5776_()) return;
		if (IlliasPowerpage.hasCrowAlliance(player)) {
			cir.setReturnValue(true);
		}
	}

	/**
	 * Cancelling at the head means the original tryUsePower body never runs for an allied player,
	 * only the forced true result is returned.
	 */
	@Inject(method = "tryUsePower", at = @At("HEAD"), cancellable = true, remap = false)
	private static void goatalliance$tryUse(Player player, CallbackInfoReturnable<Boolean> cir) {
		if (player == null || player.m_9236_().m_5776_()) return;
		if (IlliasPowerpage.hasCrowAlliance(player)) {
			cir.setReturnValue(true);
		}
	}
}
