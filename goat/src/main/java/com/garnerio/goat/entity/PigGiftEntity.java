/*
 * Throws a gift projectile that, on the server, passes the throwing Player and any other living
 * entity it hits to RejoicingManager.apply. After any hit the server broadcasts event 3 and
 * removes the projectile. Clients receiving event 3 spawn eight item particles from the
 * projectile's stack at its position.
 */
package com.garnerio.goat.entity;

import com.garnerio.goat.init.ModEntities;
import com.garnerio.goat.init.ModItems;
import com.garnerio.goat.util.RejoicingManager;

import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class PigGiftEntity extends ThrowableItemProjectile {

    public PigGiftEntity(EntityType<? extends PigGiftEntity> type, Level level) {
        super(type, level);
    }

    /**
     * The shooter becomes the owner, which the impact code requires to be a Player before any
     * effect applies.
     */
    public PigGiftEntity(Level level, LivingEntity shooter) {
        super(ModEntities.PIG_GIFT.get(), shooter, level);
    }

    /**
     * A projectile built at a position has no owner, so its hits show particles but apply nothing.
     */
    public PigGiftEntity(Level level, double x, double y, double z) {
        super(ModEntities.PIG_GIFT.get(), x, y, z, level);
    }

    @Override
    protected Item m_7881_() {
        return ModItems.PIG_GIFT.get();
    }

    @Override
    protected void m_5790_(EntityHitResult hit) {
        super.m_5790_(hit);
        Entity target = hit.m_82443_();
        Entity owner = this.m_19749_();
        // Effects apply only on the server, only to living targets and only when the owner is a
        // Player.
        if (!this.m_9236_().f_46443_ && target instanceof LivingEntity living && owner instanceof Player player) {
            if (living == player) return; // skip the thrower
            RejoicingManager.apply(player, living);
        }
    }

    @Override
    protected void m_6532_(HitResult result) {
        // The base handler dispatches to m_5790_ first, so the effect runs before the projectile
        // is removed below.
        super.m_6532_(result);
        // let clients spawn the hit particles
        if (!this.m_9236_().f_46443_) {
            // The event is broadcast before removal, so clients still receive byte 3 for this
            // entity.
            this.m_9236_().m_7605_(this, (byte) 3);
            this.m_146870_();
        }
    }

    @Override
    public void m_7822_(byte id) {
        if (id == 3) {
            // item particles at the impact point
            ItemStack stack = this.m_7846_();
            for (int i = 0; i < 8; i++) {
                // Each velocity axis is uniform in -0.04 to 0.04. For example, a random value of
                // 0.75 gives 0.25 × 0.08 = 0.02.
                this.m_9236_().m_7106_(new ItemParticleOption(ParticleTypes.f_123752_, stack), this.m_20185_(), this.m_20186_(), this.m_20189_(), (this.f_19796_.m_188500_() - 0.5) * 0.08, (this.f_19796_.m_188500_() - 0.5) * 0.08, (this.f_19796_.m_188500_() - 0.5) * 0.08);
            }
        }
    }
}
