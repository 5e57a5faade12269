package com.garnerio.goat.effect;

import com.garnerio.goat.util.NastyaSilence;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

/**
 * Banana-Confusion.
 *
 * Solange der Effect aktiv ist, wird die NastyaSilence mit der
 * Restdauer des Effects aufgefrischt.
 */
public class ConfusionEffect extends MobEffect {
    public ConfusionEffect() {
        super(MobEffectCategory.HARMFUL, 0xFFE566);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        // Nur server-seitig aktiv
        if (entity.m_9236_().f_46443_) return;
        // The remaining time is read from this effect's own instance, so the silence tracks the
        // confusion; a missing instance gives 0.
        MobEffectInstance self = entity.m_21124_(this);
        int remaining = self != null ? self.m_19557_() : 0;
        NastyaSilence.refresh(entity, remaining);
    }

    /**
     * Fires only when the duration is a multiple of 20, e.g. 300, 280, 260 for the banana's 300
     * ticks.
     */
    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // Wird nur jeden 20. Tick aufgerufen.
        return duration % 20 == 0;
    }
}
