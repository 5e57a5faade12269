/*
 * Makes a confused entity count as having the silence effect from nastyas_miracle_stones_mod.
 * After hasEffect or getEffect return, a negative answer about silence becomes a positive one
 * while CONFUSION is active. Real silence is never overridden, since both hooks act only when the
 * original result is false or null.
 */
package com.garnerio.goat.mixin;

import com.garnerio.goat.init.ModEffects;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public abstract class ConfusionAsSilenceMixin {
    @Unique
    private static MobEffect goatalliance$silenceEffect;

    // Lazily looked up, since the effect belongs to another mod
    @Unique
    private static MobEffect goatalliance$silence() {
        // A null lookup is not cached, so the registry is asked again on each call until the
        // effect is found.
        if (goatalliance$silenceEffect == null) {
            goatalliance$silenceEffect = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("nastyas_miracle_stones_mod", "silence"));
        }
        return goatalliance$silenceEffect;
    }

    @Unique
    private boolean goatalliance$isConfused() {
        // This goes through hasEffect and so through the hook below, but the query is for
        // CONFUSION rather than silence, so it doesn't recurse further.
        return ((LivingEntity) (Object) this).m_21023_(ModEffects.CONFUSION.get());
    }

    @Inject(method = "hasEffect", at = @At("RETURN"), cancellable = true)
    private void goatalliance$confusionCountsAsSilence(MobEffect effect, CallbackInfoReturnable<Boolean> cir) {
        if (cir.getReturnValueZ()) {
            return;
        }
        MobEffect silence = goatalliance$silence();
        if (silence != null && effect == silence) {
            if (goatalliance$isConfused()) {
                cir.setReturnValue(true);
            }
            return;
        }
    }

    @Inject(method = "getEffect", at = @At("RETURN"), cancellable = true)
    private void goatalliance$confusionProvidesSilenceInstance(MobEffect effect, CallbackInfoReturnable<MobEffectInstance> cir) {
        if (cir.getReturnValue() != null) {
            return;
        }
        MobEffect silence = goatalliance$silence();
        if (silence != null && effect == silence) {
            LivingEntity self = (LivingEntity) (Object) this;
            MobEffectInstance conf = self.m_21124_(ModEffects.CONFUSION.get());
            if (conf == null) {
                return;
            }
            // A new instance on each call, carrying confusion's duration, amplifier 0 and no
            // particles or icon; it is not stored on the entity, so changes to it have no effect.
            cir.setReturnValue(new MobEffectInstance(silence, conf.m_19557_(), 0, false, false, false));
            return;
        }
    }
}
