/*
 * Cancels the other mod's Action2PriOtpuskaniiKlavishiProcedure at the start of its execute method
 * whenever the entity is a living entity under the CONFUSION effect.
 */
package com.garnerio.goat.mixin;

import com.garnerio.goat.init.ModEffects;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "net.mcreator.nastyasmiraclestonesmod.procedures.Action2PriOtpuskaniiKlavishiProcedure", remap = false)
public class ConfusionAction2ReleaseMixin {
    /**
     * remap is off because the target belongs to another mod, and require = 0 lets loading go on
     * without error if the method isn't found.
     */
    @Inject(method = "execute", at = @At("HEAD"), cancellable = true, remap = false, require = 0)
    private static void goatalliance$mute(LevelAccessor world, double x, double y, double z, Entity entity, CallbackInfo ci) {
        if (entity instanceof LivingEntity living && living.m_21023_(ModEffects.CONFUSION.get())) {
            ci.cancel();
        }
    }
}
