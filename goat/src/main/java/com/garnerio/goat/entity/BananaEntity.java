/*
 * A thrown banana handled by two hooks: m_5790_ for entity hits and m_6532_ for every other impact
 * type. Both hooks skip all work when m_9236_().f_46443_ is set. Both end in spawnParticles
 * followed by m_146870_. Only the entity path applies ModEffects.CONFUSION, NastyaSilence and a
 * sound, and only to living targets.
 */
package com.garnerio.goat.entity;

import com.garnerio.goat.init.ModEffects;
import com.garnerio.goat.init.ModEntities;
import com.garnerio.goat.init.ModItems;
import com.garnerio.goat.util.NastyaSilence;

import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

/**
 * Banana projectile.
 *
 * Effects:
 *   - Direct hit on a living entity: Confusion I for 15 s and Nastya silence
 *   - On any impact: item particles, then the projectile is removed
 */
public class BananaEntity extends ThrowableItemProjectile {

    /**
     * 20 * 15 = 300, the value passed both to the MobEffectInstance and to NastyaSilence.apply, so
     * the two are given the same length.
     */
    public static final int CONFUSION_DURATION = 20 * 15;

    public BananaEntity(EntityType<? extends BananaEntity> type, Level level) {
        super(type, level);
    }

    public BananaEntity(Level level, LivingEntity shooter) {
        super(ModEntities.BANANA.get(), shooter, level);
    }

    @Override
    protected Item m_7881_() {
        return ModItems.BANANA.get();
    }

    @Override
    protected void m_5790_(EntityHitResult hit) {
        super.m_5790_(hit);
        if (m_9236_().f_46443_) return;

        // living hit → Confusion I (amplifier 0) for 15 s
        if (hit.m_82443_() instanceof LivingEntity target) {
            target.m_7292_(new MobEffectInstance(ModEffects.CONFUSION.get(), CONFUSION_DURATION, 0, false, true, true));
            // The silence is applied once here. After that, ConfusionEffect calls
            // NastyaSilence.refresh with the effect's remaining duration whenever that duration is
            // a multiple of 20.
            NastyaSilence.apply(target, CONFUSION_DURATION);
            m_9236_().m_5594_(null, target.m_20183_(),
                SoundEvents.f_12388_, SoundSource.PLAYERS, 0.9F, 1.2F);
        }

        // Non-living entities still get the particle burst and removal, just without effect or
        // sound.
        spawnParticles();
        m_146870_();
    }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        // An entity hit already spawned its particles and was removed in m_5790_.
        if (m_9236_().f_46443_ || result.m_6662_() == HitResult.Type.ENTITY) return;

        spawnParticles();
        m_146870_();
    }

    private void spawnParticles() {
        // Particles are sent only when the level is a ServerLevel. On any other level type, this
        // method does nothing and the caller still removes the projectile.
        if (!(m_9236_() instanceof ServerLevel sl)) return;
        ItemStack stack = new ItemStack(ModItems.BANANA.get());
        sl.m_8767_(new ItemParticleOption(ParticleTypes.f_123752_, stack),
            m_20185_(), m_20186_(), m_20189_(), 12, 0.2, 0.2, 0.2, 0.08);
    }
}
