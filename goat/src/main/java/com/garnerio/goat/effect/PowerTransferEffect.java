/*
 * Declares a beneficial MobEffect with the fixed color 0xAA66FF and no behavior of its own.
 */
package com.garnerio.goat.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class PowerTransferEffect extends MobEffect {
    public PowerTransferEffect() {
        super(MobEffectCategory.BENEFICIAL, 0xAA66FF);
    }
}
