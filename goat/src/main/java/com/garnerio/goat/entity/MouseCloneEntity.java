/*
 * Makes a small, owner-bound copy of a player that fights monsters. Three synced values (scale,
 * slim flag and owner UUID) live in the entity data so that clients see them. They are written to
 * the save tag and read back from it. Scale sets the hitbox, and any scale change, whether set
 * locally or arriving by sync, refreshes the dimensions. The owner drives two rules: damage caused
 * by the owner is refused, and on the server the clone removes itself once its owner is no longer
 * found alive. copyFromPlayer fills the equipment only and sets no owner, so setOwner is a
 * separate call.
 */
package com.garnerio.goat.entity;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class MouseCloneEntity extends PathfinderMob {
    private static final EntityDataAccessor<Float> DATA_SCALE =
            SynchedEntityData.m_135353_(MouseCloneEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Boolean> DATA_SLIM =
            SynchedEntityData.m_135353_(MouseCloneEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Optional<UUID>> DATA_OWNER =
            SynchedEntityData.m_135353_(MouseCloneEntity.class, EntityDataSerializers.f_135041_);

    public MouseCloneEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        this.m_21553_(false);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Defaults are half size, slim model and no owner. A loaded clone keeps these for any key
        // missing from its tag.
        this.f_19804_.m_135372_(DATA_SCALE, 0.5f);
        this.f_19804_.m_135372_(DATA_SLIM, true);
        this.f_19804_.m_135372_(DATA_OWNER, Optional.empty());
    }

    /**
     * Null clears the owner, which turns off both the owner-damage guard and the owner-gone
     * removal check in the tick.
     */
    public void setOwner(UUID owner) {
        this.f_19804_.m_135381_(DATA_OWNER, Optional.ofNullable(owner));
    }

    /**
     * Returns null when no owner is set, and every caller in this class null-checks before
     * comparing.
     */
    public UUID getOwnerUUID() {
        return this.f_19804_.m_135370_(DATA_OWNER).orElse(null);
    }

    /**
     * Refreshes the hitbox at once on the side that sets it. The other side refreshes when the
     * synced value arrives in m_7350_.
     */
    public void setCloneScale(float scale) {
        this.f_19804_.m_135381_(DATA_SCALE, scale);
        this.m_6210_();
    }

    public float getCloneScale() {
        return this.f_19804_.m_135370_(DATA_SCALE);
    }

    public void setSlim(boolean slim) {
        this.f_19804_.m_135381_(DATA_SLIM, slim);
    }

    public boolean isSlim() {
        return this.f_19804_.m_135370_(DATA_SLIM);
    }

    /**
     * Each non-empty stack is stored as a copy, so the clone and the player never share a stack.
     * An empty player slot leaves the clone's current item in place.
     */
    public void copyFromPlayer(Player player) {
        // copy the player's equipment
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack st = player.m_6844_(slot);
            if (!st.m_41619_()) {
                this.m_8061_(slot, st.m_41777_());
            }
        }
        // prevent drops
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            // The zero chance is set on every slot, including slots left empty by the copy.
            this.m_21409_(slot, 0.0f);
        }
    }


    /**
     * Compared with PlayerCloneEntity, this clone moves faster (0.28 against 0.23) and hits harder
     * (2.5 against 1.0). It also adds a 0.1 entry that the player clone does not set.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 20.0)
                .m_22268_(Attributes.f_22279_, 0.28)
                .m_22268_(Attributes.f_22281_, 2.5)
                .m_22268_(Attributes.f_22277_, 16.0)
                .m_22268_(Attributes.f_22278_, 0.1);
    }

    @Override
    protected void m_8099_() {
        // A lower number runs first. Floating comes first, then melee chasing at 1.15 times speed
        // that does not keep chasing out of sight, then idle strolls with a 0.002 chance, then
        // looking at players within 6 blocks.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.15D, false));
        this.f_21345_.m_25352_(3, new WaterAvoidingRandomStrollGoal(this, 1.0D, 0.002F));
        this.f_21345_.m_25352_(4, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));

        // The clone first targets whatever hurt it. After that it targets the nearest visible
        // Monster that passes the alive check, searching on a random interval of 10.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this).m_26044_());
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Monster.class, 10, true, false, e -> e != null && e.m_6084_()));
    }

    @Override
    public EntityDimensions m_6972_(Pose pose) {
        // Both axes scale together. At the default scale of 0.5 the hitbox is 0.3 wide and 0.9
        // tall, and a scale of 2 gives 1.2 by 3.6.
        float s = this.getCloneScale();
        return EntityDimensions.m_20395_(0.6f * s, 1.8f * s);
    }

    @Override
    public void m_7350_(EntityDataAccessor<?> key) {
        // Clients learn the scale only through sync, so without this refresh their hitbox would
        // keep the old size.
        if (DATA_SCALE.equals(key)) {
            this.m_6210_();
        }
        super.m_7350_(key);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Despawn if owner gone or dead
        if (!this.m_9236_().f_46443_ && this.getOwnerUUID() != null) {
            Player p = this.m_9236_().m_46003_(getOwnerUUID());
            if (p == null || !p.m_6084_()) {
                this.m_146870_();
            }
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Any damage whose responsible entity is the owner is refused, so the owner's projectiles
        // are blocked too.
        if (source.m_7639_() instanceof Player p) {
            // protect owner
            if (this.getOwnerUUID() != null && p.m_20148_().equals(this.getOwnerUUID())) {
                return false;
            }
        }
        return super.m_6469_(source, amount);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // The owner is written only when it is set. Scale and slim are always written.
        if (getOwnerUUID() != null) tag.m_128362_("Owner", getOwnerUUID());
        tag.m_128350_("CloneScale", getCloneScale());
        tag.m_128379_("Slim", isSlim());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Each key is applied only if it is present, and setCloneScale also resizes the hitbox.
        if (tag.m_128403_("Owner")) setOwner(tag.m_128342_("Owner"));
        if (tag.m_128441_("CloneScale")) setCloneScale(tag.m_128457_("CloneScale"));
        if (tag.m_128441_("Slim")) setSlim(tag.m_128471_("Slim"));
    }

    @Override
    public boolean m_6785_(double distToPlayer) {
        // The clone is never removed for distance. It leaves through death or the owner check in
        // the tick.
        return false;
    }
}
