/*
 * Cancels the other mod's TestAction2Procedure at the start of its execute method for any living
 * entity under CONFUSION. Other entities are unaffected, and require = 0 lets loading go on
 * without error if the method isn't found.
 */
package com.garnerio.goat.mixin;

import com.garnerio.goat.init.ModEffects;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "net.mcreator.nastyasmiraclestonesmod.procedures.TestAction2Procedure", remap = false)
public class ConfusionTestAction2Mixin {
    @Inject(method = "execute", at = @At("HEAD"), cancellable = true, remap = false, require = 0)
    private static void goatalliance$mute(Entity entity, CallbackInfo ci) {
        if (entity instanceof LivingEntity living && living.m_21023_(ModEffects.CONFUSION.get())) {
            ci.cancel();
        }
    }
}
