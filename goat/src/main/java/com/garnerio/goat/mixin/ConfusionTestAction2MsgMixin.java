/*
 * Cancels the other mod's TestAction2KeyMessage pressAction handler at its start when the player
 * has the CONFUSION effect.
 */
package com.garnerio.goat.mixin;

import com.garnerio.goat.init.ModEffects;

import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "net.mcreator.nastyasmiraclestonesmod.network.TestAction2KeyMessage", remap = false)
public class ConfusionTestAction2MsgMixin {
    @Inject(method = "pressAction", at = @At("HEAD"), cancellable = true, remap = false, require = 0)
    private static void goatalliance$mute(Player entity, int type, int pressedms, CallbackInfo ci) {
        // With a null player the check is skipped and the handler runs as normal.
        if (entity != null && entity.m_21023_(ModEffects.CONFUSION.get())) {
            ci.cancel();
        }
    }
}
