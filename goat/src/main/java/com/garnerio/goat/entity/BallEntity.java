/*
 * A thrown ball that acts on the side where m_9236_().f_46443_ is false. When its owner is a
 * ServerPlayer with IlliasPowerpage.hasDogAlliance, it records what it hits in BarkMarkStorage.
 * Entity hits go through m_5790_ and block hits through m_6532_. Each path then plays a sound,
 * hands a ball back through returnToOwner and removes the projectile. Living targets are marked at
 * most once per UUID, while block marks get a fresh random id each time.
 */
package com.garnerio.goat.entity;

import com.garnerio.goat.init.ModEntities;
import com.garnerio.goat.init.ModItems;
import com.garnerio.goat.util.BarkMarkStorage;
import com.garnerio.goat.util.IlliasPowerpage;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class BallEntity extends ThrowableItemProjectile {

    public BallEntity(EntityType<? extends BallEntity> type, Level level) {
        super(type, level);
    }

    /**
     * Used when throwing: the shooter given here becomes the owner that the hit handlers check for
     * marking and for the return.
     */
    public BallEntity(Level level, LivingEntity shooter) {
        super(ModEntities.BALL.get(), shooter, level);
    }

    @Override
    protected Item m_7881_() {
        return ModItems.BALL.get();
    }

    @Override
    protected float m_7139_() {
        return 0.0F;
    }

    @Override
    protected void m_5790_(EntityHitResult hit) {
        super.m_5790_(hit);
        // Everything below is skipped when m_9236_().f_46443_ is set, so storage writes, messages
        // and the returned ball happen on one side only.
        if (m_9236_().f_46443_) return;

        Entity target = hit.m_82443_();
        Entity owner = m_19749_();

        // A non-ServerPlayer owner, or no owner at all, skips marking, but the sound, return and
        // removal below still run.
        if (owner instanceof ServerPlayer sp) {
            // Mark living non-player targets for owners with the dog alliance
            if (IlliasPowerpage.hasDogAlliance(sp) && target instanceof LivingEntity living && !(target instanceof Player) && target.m_6084_()) {
                markEntity(sp, living);
            }
        }

        // return ball to owner
        m_9236_().m_5594_(null, m_20183_(), SoundEvents.f_12470_, SoundSource.PLAYERS, 0.8F, 1.3F);
        // The ball comes back after every entity hit, whether or not a mark was made.
        returnToOwner();
        m_146870_();
    }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        if (m_9236_().f_46443_) return;

        // Only BLOCK results are handled here. An entity hit has already returned and removed the
        // ball in m_5790_, so handling it again would run returnToOwner a second time.
        if (result.m_6662_() == HitResult.Type.BLOCK && result instanceof BlockHitResult bhr) {
            Entity owner = m_19749_();
            if (owner instanceof ServerPlayer sp && IlliasPowerpage.hasDogAlliance(sp)) {
                markBlock(sp, bhr.m_82425_());
            }
            m_9236_().m_5594_(null, m_20183_(), SoundEvents.f_12470_, SoundSource.PLAYERS, 0.6F, 1.1F);
            returnToOwner();
            m_146870_();
        }
    }

    /**
     * Adds a living target to BarkMarkStorage once per UUID. A repeat hit only shows the
     * already-marked action-bar message. A new mark stores the UUID, the dimension key as a
     * string, the current x/y/z and the display name. It then sets goatalliance_barked in the
     * entity's persistent data and applies MobEffects.f_19619_ for 20 * 600 with amplifier 0.
     */
    private void markEntity(ServerPlayer player, LivingEntity living) {
        ServerLevel level = player.m_284548_();
        BarkMarkStorage storage = BarkMarkStorage.get(level.m_7654_());

        // This check must come before markEntity on the storage, otherwise a second hit would
        // overwrite or duplicate the existing mark and re-apply the effect.
        if (storage.hasEntity(living.m_20148_())) {
            player.m_5661_(Component.m_237115_("message.goatalliance.bark_already_marked"), true);
            return;
        }

        BarkMarkStorage.EntityMark mark = new BarkMarkStorage.EntityMark();
        mark.entityId = living.m_20148_();
        mark.dimension = level.m_46472_().m_135782_().toString();
        mark.x = living.m_20185_();
        mark.y = living.m_20186_();
        mark.z = living.m_20189_();
        mark.name = living.m_7755_().getString();

        storage.markEntity(mark);
        living.getPersistentData().m_128379_("goatalliance_barked", true);
        living.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 20 * 600, 0, false, false, true));
        player.m_5661_(Component.m_237110_("message.goatalliance.bark_marked_entity", living.m_7755_()), true);
    }

    /**
     * No already-marked check is made here, unlike markEntity, and each call builds a BlockMark
     * with UUID.randomUUID(). The stored record holds the dimension string, the position, the
     * block state written as NBT through NbtUtils and the block's display name.
     */
    private void markBlock(ServerPlayer player, BlockPos pos) {
        ServerLevel level = player.m_284548_();
        BlockState state = level.m_8055_(pos);
        // Skip air and unbreakable blocks
        if (state.m_60795_() || state.m_60800_(level, pos) < 0) return;

        BarkMarkStorage storage = BarkMarkStorage.get(level.m_7654_());
        BarkMarkStorage.BlockMark mark = new BarkMarkStorage.BlockMark();
        mark.id = UUID.randomUUID();
        mark.dimension = level.m_46472_().m_135782_().toString();
        mark.pos = pos.m_7949_();
        mark.blockState = NbtUtils.m_129202_(state);
        mark.name = state.m_60734_().m_49954_().getString();

        storage.markBlock(mark);
        player.m_5661_(Component.m_237115_("message.goatalliance.bark_marked_block"), true);
    }

    /**
     * Returns one ball. A ServerPlayer owner gets the stack from m_7846_() limited by
     * m_255036_(1), or a new stack of m_7881_() when m_41619_() is true. If m_36054_ reports the
     * stack was not added, it goes to m_36176_. An owner that is null or not a Player instead gets
     * a new ball stack passed to m_19983_ at the projectile. A Player owner that is not a
     * ServerPlayer gets nothing.
     */
    private void returnToOwner() {
        Entity owner = m_19749_();
        if (owner instanceof ServerPlayer sp) {
            ItemStack ball = m_7846_().m_41619_() ? new ItemStack(m_7881_()) : m_7846_().m_255036_(1);
            if (!sp.m_150109_().m_36054_(ball)) {
                sp.m_36176_(ball, false);
            }
        } else if (!(owner instanceof Player)) {
            m_19983_(new ItemStack(m_7881_()));
        }
    }
}
