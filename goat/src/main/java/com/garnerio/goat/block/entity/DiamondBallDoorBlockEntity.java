/*
 * A GeckoLib door block entity that plays an opening animation once and then returns to idle.
 * startOpen sets playingOpen and open. The static tick then counts playTicks, sets the block's
 * OPEN property on the first tick, and at ANIM_TICKS clears both flags and sets OPEN back to
 * false. predicate chooses the clip from playingOpen alone, so the block state and the animation
 * end together. The three fields are saved as "Open", "Playing" and "PlayTicks" and sent through
 * the update tag and packet.
 */
package com.garnerio.goat.block.entity;

import com.garnerio.goat.block.DiamondBallDoorBlock;
import com.garnerio.goat.init.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class DiamondBallDoorBlockEntity extends BlockEntity implements GeoBlockEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private static final RawAnimation ANIM_OPEN = RawAnimation.begin().thenPlay("diamond_ball_door.open");
    private static final RawAnimation ANIM_IDLE = RawAnimation.begin().thenLoop("diamond_ball_door.idle");

    /**
     * The length of one opening in tick calls; tick ends the run when playTicks reaches it.
     */
    private static final int ANIM_TICKS = 166; // длина открытия

    private boolean playingOpen;
    private int playTicks;
    /**
     * True only while an opening is running, because tick clears it together with playingOpen.
     */
    private boolean open; // логическое «открыто»

    public DiamondBallDoorBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.DIAMOND_BALL_DOOR.get(), pos, state);
        // Starts from the block state's OPEN value, or false if the state has no such property.
        this.open = state.m_61138_(DiamondBallDoorBlock.OPEN) && state.m_61143_(DiamondBallDoorBlock.OPEN);
    }

    public void startOpen() {
        // Repeat calls during a run return here, so the counter is not restarted and the open clip
        // is not cut short.
        if (playingOpen) return;
        this.playingOpen = true;
        this.playTicks = 0;
        this.open = true;
        m_6596_();
        sync();
    }

    public boolean isOpen() { return this.open; }

    public static void tick(Level level, BlockPos pos, BlockState state, DiamondBallDoorBlockEntity be) {
        // Without a run in progress, tick leaves everything alone.
        if (!be.playingOpen) return;
        be.playTicks++;

        // OPEN is set only on the first counted tick, and only if it is not already true.
        if (be.playTicks == 1 && !state.m_61143_(DiamondBallDoorBlock.OPEN)) {
            level.m_7731_(pos, state.m_61124_(DiamondBallDoorBlock.OPEN, true), 3);
        }
        // After startOpen, the 166th tick call ends the run, resets the counter and sets OPEN back
        // to false.
        if (be.playTicks >= ANIM_TICKS) {
            be.playingOpen = false;
            be.open = false;      // после анимации «закрыли»
            be.playTicks = 0;

            if (state.m_61143_(DiamondBallDoorBlock.OPEN)) {
                level.m_7731_(pos, state.m_61124_(DiamondBallDoorBlock.OPEN, false), 3);
            }

            be.m_6596_();
            be.sync();
        }
    }

    // GeckoLib
    private PlayState predicate(AnimationState<DiamondBallDoorBlockEntity> state) {
        // The door shows the open clip for exactly as long as playingOpen is set, and the idle
        // loop otherwise.
        if (playingOpen) {
            state.getController().setAnimation(ANIM_OPEN);
            return PlayState.CONTINUE;
        }
        state.getController().setAnimation(ANIM_IDLE);
        return PlayState.CONTINUE;
    }

    @Override public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "door", 0, this::predicate));
    }

    @Override public AnimatableInstanceCache getAnimatableInstanceCache() { return cache; }

    // sync
    private void sync() {
        // Returns without a level or when f_46443_ is set; otherwise it calls m_7260_ with the
        // same state for old and new.
        if (f_58857_ == null || f_58857_.f_46443_) return;
        f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
    }

    @Override protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128379_("Open", open);
        tag.m_128379_("Playing", playingOpen);
        tag.m_128405_("PlayTicks", playTicks);
    }
    /**
     * Restores a run that was partway through, so counting resumes from the saved PlayTicks.
     */
    @Override public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        this.open = tag.m_128471_("Open");
        this.playingOpen = tag.m_128471_("Playing");
        this.playTicks = tag.m_128451_("PlayTicks");
    }

    /**
     * The update tag and the packet both come from this block entity for sync's m_7260_ call.
     */
    @Override public CompoundTag m_5995_() { return m_187482_(); }
    @Nullable @Override public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }
}
