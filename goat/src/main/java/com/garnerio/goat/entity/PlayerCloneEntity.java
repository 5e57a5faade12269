/*
 * Makes a passive copy of a player that only wanders and looks around. copyFromPlayer takes the
 * owner UUID, profile name, equipment, health and facing from a live player. The slim flag, owner
 * name and owner UUID are synced entity data, saved to the tag and restored on load through the
 * same setters. The owner name also becomes the shown custom name. Damage caused by the owner is
 * refused and the clone never despawns for distance, but unlike MouseCloneEntity it has no
 * owner-presence check and no target goals.
 */
package com.garnerio.goat.entity;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class PlayerCloneEntity extends PathfinderMob {
    private static final EntityDataAccessor<Boolean> DATA_SLIM = SynchedEntityData.m_135353_(PlayerCloneEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<String> DATA_OWNER_NAME = SynchedEntityData.m_135353_(PlayerCloneEntity.class, EntityDataSerializers.f_135030_);
    private static final EntityDataAccessor<Optional<UUID>> DATA_OWNER = SynchedEntityData.m_135353_(PlayerCloneEntity.class, EntityDataSerializers.f_135041_);

    public PlayerCloneEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        this.m_21553_(false);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22276_, 20.0)
                .m_22268_(Attributes.f_22279_, 0.23)
                .m_22268_(Attributes.f_22281_, 1.0)
                .m_22268_(Attributes.f_22277_, 16.0);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Defaults are the non-slim model, an empty name and no owner.
        this.f_19804_.m_135372_(DATA_SLIM, false);
        this.f_19804_.m_135372_(DATA_OWNER_NAME, "");
        this.f_19804_.m_135372_(DATA_OWNER, Optional.empty());
    }


    @Override
    protected void m_8099_() {
        // Простое поведение: бродить и осматриваться
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // The clone strolls at 0.85 speed and looks at players within 8 blocks. Floating at
        // priority 0 runs first.
        this.f_21345_.m_25352_(1, new WaterAvoidingRandomStrollGoal(this, 0.85));
        this.f_21345_.m_25352_(2, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(3, new RandomLookAroundGoal(this));
    }

    /**
     * Null clears the owner and with it the owner-damage guard.
     */
    public void setOwner(UUID owner) { this.f_19804_.m_135381_(DATA_OWNER, Optional.ofNullable(owner)); }
    public UUID getOwnerUUID() { return this.f_19804_.m_135370_(DATA_OWNER).orElse(null); }

    public void setSlim(boolean slim) { this.f_19804_.m_135381_(DATA_SLIM, slim); }
    public boolean isSlim() { return this.f_19804_.m_135370_(DATA_SLIM); }

    /**
     * Null becomes "Clone". The same string is stored in synced data and set as an always-shown
     * custom name, so both stay equal through this setter.
     */
    public void setOwnerName(String name) {
        String n = name == null ? "Clone" : name;
        this.f_19804_.m_135381_(DATA_OWNER_NAME, n);
        this.m_6593_(Component.m_237113_(n));
        this.m_20340_(true);
    }

    public String getOwnerName() { return this.f_19804_.m_135370_(DATA_OWNER_NAME); }

    public void copyFromPlayer(Player player) {
        // The owner comes from the player's UUID and the shown name from the player's profile
        // name.
        this.setOwner(player.m_20148_());
        this.setOwnerName(player.m_36316_().getName());

        // Copy the owner's equipment; the clone never drops it.
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack st = player.m_6844_(slot);
            // Only non-empty stacks are copied, as separate copies. The zero drop chance is set
            // for every slot regardless.
            if (!st.m_41619_()) this.m_8061_(slot, st.m_41777_());
            this.m_21409_(slot, 0.0F);
        }

        // The clone takes the player's health with a floor of 1. A player at 14.5 gives 14.5, and
        // a player at 0 still gives a living clone with 1.
        this.m_21153_(Math.max(1.0F, player.m_21223_()));
        // The clone copies the player's rotation values so it starts facing the same way.
        this.m_146922_(player.m_146908_());
        this.m_146926_(player.m_146909_());
        this.f_20883_ = player.f_20883_;
        this.f_20885_ = player.m_6080_();
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // The guard rejects damage only when the responsible entity is a player whose UUID matches
        // the set owner.
        if (source.m_7639_() instanceof Player p && getOwnerUUID() != null && p.m_20148_().equals(getOwnerUUID())) {
            return false;
        }
        return super.m_6469_(source, amount);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        if (getOwnerUUID() != null) tag.m_128362_("Owner", getOwnerUUID());
        tag.m_128379_("Slim", isSlim());
        // OwnerName is always written, as an empty string if it was never set.
        tag.m_128359_("OwnerName", getOwnerName());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128403_("Owner")) setOwner(tag.m_128342_("Owner"));
        if (tag.m_128441_("Slim")) setSlim(tag.m_128471_("Slim"));
        // On load, setOwnerName also restores the shown custom name.
        if (tag.m_128441_("OwnerName")) setOwnerName(tag.m_128461_("OwnerName"));
    }

    @Override
    public boolean m_6785_(double distToPlayer) { return false; }
}
