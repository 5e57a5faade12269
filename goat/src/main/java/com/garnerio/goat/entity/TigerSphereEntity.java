/*
 * Throws a sphere whose power sizes an area burst on entity impact. The constructor and setter
 * clamp power to 1 through 10. While it flies, clients trail pink dust. On the server, an entity
 * hit spawns particles, then damages and pushes living entities within a radius with linear
 * falloff. At power 7 and above it adds an explosion, and then it removes the sphere. A non-entity
 * hit only removes it, and power is kept in the save tag.
 */
package com.garnerio.goat.entity;

import com.garnerio.goat.init.ModEntities;
import com.garnerio.goat.init.ModItems;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

public class TigerSphereEntity extends ThrowableItemProjectile {
    /**
     * The type-only constructor keeps this default of 3.
     */
    private int power = 3;

    public TigerSphereEntity(EntityType<? extends TigerSphereEntity> type, Level level) {
        super(type, level);
    }

    public TigerSphereEntity(Level level, LivingEntity shooter, int power) {
        super(ModEntities.TIGER_SPHERE.get(), shooter, level);
        // The clamp turns 0 into 1 and 15 into 10.
        this.power = Math.max(1, Math.min(10, power));
    }

    public void setPower(int power) { this.power = Math.max(1, Math.min(10, power)); }
    public int getPower() { return power; }

    @Override
    protected Item m_7881_() {
        return ModItems.TIGER_SPHERE.get();
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Each tick, clients add two particles jittered up to 0.15 either way on each axis.
        if (m_9236_().f_46443_) {
            for (int i = 0; i < 2; i++) {
                m_9236_().m_7106_(new DustParticleOptions(new Vector3f(1.0f, 0.4f, 0.7f), 1.2f), m_20185_() + (f_19796_.m_188500_()-0.5)*0.3, m_20186_() + (f_19796_.m_188500_()-0.5)*0.3, m_20189_() + (f_19796_.m_188500_()-0.5)*0.3, 0, 0, 0);
            }
        }
    }

    @Override
    protected void m_6532_(HitResult result) {
        // The base handler is not called. Entity hits go straight to m_5790_, and other hits are
        // removed on the server with no burst.
        if (result.m_6662_() == HitResult.Type.ENTITY) {
            this.m_5790_((EntityHitResult) result);
        } else if (!m_9236_().f_46443_) {
            this.m_146870_();
        }
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        if (m_9236_().f_46443_) return;
        if (m_9236_() instanceof ServerLevel sl) {
            Entity owner = this.m_19749_();
            // Explosion visual
            float radius = 1.5f + power * 0.55f;
            sl.m_8767_(new DustParticleOptions(new Vector3f(1.0f, 0.35f, 0.75f), 2.0f), m_20185_(), m_20186_(), m_20189_(), 40 + power * 8, radius * 0.4, radius * 0.4, radius * 0.4, 0.05);
            sl.m_8767_(ParticleTypes.f_123810_, m_20185_(), m_20186_(), m_20189_(), 15, 0.5, 0.5, 0.5, 0.1);

            float damage = 2.0f + power * 2.5f;
            // The box query is widened by the radius, and the squared-distance check then trims it
            // to a sphere.
            for (LivingEntity le : m_9236_().m_45976_(LivingEntity.class, m_20191_().m_82400_(radius))) {
                // The owner is skipped by UUID. With no owner, no entity is skipped, and the
                // entity struck directly is handled in this loop like the others.
                if (owner != null && le.m_20148_().equals(owner.m_20148_())) continue;
                // The squared distance is compared with the squared radius, so a square root is
                // taken only for entities inside.
                double dist = le.m_20280_(this);
                if (dist > radius * radius) continue;
                // Damage is full at the centre and zero at the edge. At power 3, an entity 1.575
                // away gets a falloff of 0.5 and takes 4.75.
                float falloff = 1.0f - (float) (Math.sqrt(dist) / radius);
                // The damage is attributed to this projectile and to the owner if it is living,
                // otherwise to no owner.
                le.m_6469_(m_269291_().m_269036_(this, owner instanceof LivingEntity l ? l : null), damage * falloff);
                // The push vector points away from the sphere with length 0.3 + 0.08 × power,
                // which is 0.54 at power 3.
                Vec3 away = le.m_20182_().m_82546_(this.m_20182_()).m_82541_().m_82490_(0.3 + power * 0.08);
                // Only the x and z parts of the push are used, and a fixed 0.25 is added upward.
                le.m_20256_(le.m_20184_().m_82520_(away.f_82479_, 0.25, away.f_82481_));
                // Marks the entity so that its changed velocity is sent to clients.
                le.f_19864_ = true;
            }

            // power >= 7 adds a small explosion that breaks no blocks.
            if (power >= 7) m_9236_().m_255391_(owner instanceof Player ? owner : this, m_20185_(), m_20186_(), m_20189_(), 0.15F * power, false, Level.ExplosionInteraction.NONE);
            this.m_146870_();
        }
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Power is stored so that a sphere still in flight keeps its strength across saves.
        tag.m_128405_("Power", power);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        power = tag.m_128451_("Power");
    }
}
