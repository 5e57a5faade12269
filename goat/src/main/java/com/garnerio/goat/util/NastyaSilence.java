package com.garnerio.goat.util;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Thin bridge to the {@code silence} MobEffect of {@code nastyas_miracle_stones_mod}.
 *
 * <p>The effect is looked up by {@code ResourceLocation}, and every call no-ops
 * when the effect is not registered.</p>
 */
public final class NastyaSilence {

    private NastyaSilence() {}

    private static final ResourceLocation SILENCE_ID =
            new ResourceLocation("nastyas_miracle_stones_mod", "silence");

    /** @return the silence effect, or {@code null} if unavailable this session. */
    public static MobEffect silence() {
        // Looked up on every call rather than cached. Callers must handle null when the other
        // mod's effect is not registered.
        return ForgeRegistries.MOB_EFFECTS.getValue(SILENCE_ID);
    }

    /** Apply (or overwrite) silence for the given number of ticks. */
    public static void apply(LivingEntity target, int ticks) {
        if (target == null || target.m_9236_().f_46443_) return;
        MobEffect s = silence();
        if (s == null) return;
        // Amplifier 0. Any current silence is replaced with this duration.
        target.m_7292_(new MobEffectInstance(s, ticks, 0, false, true, true));
    }

    /** Re-apply only while the target is not already silenced, so an existing
     *  effect is not overwritten. */
    public static void refresh(LivingEntity target, int remaining) {
        // A non-positive remaining duration does nothing.
        if (target == null || target.m_9236_().f_46443_ || remaining <= 0) return;
        MobEffect s = silence();
        if (s == null) return;
        // An existing silence is left untouched, even if shorter than remaining.
        if (!target.m_21023_(s)) {
            target.m_7292_(new MobEffectInstance(s, remaining, 0, false, true, true));
        }
    }
}
