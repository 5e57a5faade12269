/*
 * Declares a beneficial MobEffect whose color comes from the caller and which adds no behavior of
 * its own.
 */
package com.garnerio.goat.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class AllianceTransferEffect extends MobEffect {
    public AllianceTransferEffect(int color) {
        super(MobEffectCategory.BENEFICIAL, color);
    }
}
