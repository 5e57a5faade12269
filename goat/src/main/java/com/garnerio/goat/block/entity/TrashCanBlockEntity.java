/*
 * A GeckoLib trash can block entity that also opens a menu. setOpen stores the open flag, raises a
 * one-shot opening flag on a closed-to-open change, calls m_6596_ and then sync. predicate plays
 * the open clip while opening is set, the opened loop after it finishes, and the idle loop while
 * closed. Only "Open" is saved, and the load path sets opening again when an update turns a closed
 * can open. tick is empty, so animation state changes only through setOpen, loading and predicate.
 */
package com.garnerio.goat.block.entity;

import com.garnerio.goat.block.TrashCanBlock;
import com.garnerio.goat.init.ModBlockEntities;
import com.garnerio.goat.menu.TrashCanMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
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

public class TrashCanBlockEntity extends BlockEntity implements GeoBlockEntity, MenuProvider {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    private static final RawAnimation ANIM_OPEN = RawAnimation.begin().thenPlay("trash_can.open");
    private static final RawAnimation ANIM_OPENED = RawAnimation.begin().thenLoop("trash_can.opened");
    private static final RawAnimation ANIM_IDLE = RawAnimation.begin().thenLoop("trash_can.idle");

    private boolean open;
    private boolean opening; // transiently true until the open animation plays once

    public TrashCanBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.TRASH_CAN.get(), pos, state);
        // Reads OPEN from the block state if the state has that property; otherwise the can starts
        // closed.
        this.open = state.m_61138_(TrashCanBlock.OPEN) && state.m_61143_(TrashCanBlock.OPEN);
    }

    /**
     * This changes the local fields, marks the entity changed and sends the update to clients.
     */
    public void setOpen(boolean open) {
        // Trigger the play-once open animation on transition from closed -> open
        if (open && !this.open) {
            // Only a real change sets the flag, so calling setOpen(true) on an open can does not
            // replay the clip.
            this.opening = true;
        }
        this.open = open;
        if (!open) {
            // Closing drops a pending opening so the flag does not outlive the open state.
            this.opening = false;
        }
        // m_6596_ and sync run even when the value did not change.
        m_6596_();
        sync();
    }

    public boolean isOpen() { return open; }

    public static void tick(Level level, BlockPos pos, BlockState state, TrashCanBlockEntity be) {
        // No customized logic needed here for the open animation; handled in predicate below
    }

    // GeckoLib
    private PlayState predicate(AnimationState<TrashCanBlockEntity> state) {
        if (open) {
            // Play the open animation once, then continue with the opened loop
            if (opening) {
                state.getController().setAnimation(ANIM_OPEN);
                // Once the open clip finishes, switch to the opened looping clip
                if (state.getController().hasAnimationFinished()) {
                    opening = false;
                }
                return PlayState.CONTINUE;
            } else {
                state.getController().setAnimation(ANIM_OPENED);
                return PlayState.CONTINUE;
            }
        } else {
            state.getController().setAnimation(ANIM_IDLE);
            return PlayState.CONTINUE;
        }
    }

    @Override public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A single controller with zero transition ticks drives all three clips through predicate.
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    @Override public AnimatableInstanceCache getAnimatableInstanceCache() { return cache; }

    // Menu
    public Component m_5446_() {
        return Component.m_237115_("block.goatalliance.trash_can");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory inv, Player player) {
        // The menu receives this block entity and the player inventory; no data object is passed.
        return new TrashCanMenu(id, inv, this);
    }

    @Override protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // opening is not saved; m_142466_ works it out again from the change in Open.
        tag.m_128379_("Open", open);
    }
    @Override public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // An update that opens a closed can starts the open clip on the client, as setOpen does.
        boolean wasOpen = open;
        open = tag.m_128471_("Open");
        // wasOpen is captured before open is overwritten; a closing update leaves opening as it
        // was, and predicate ignores it while the can is closed.
        if (open && !wasOpen) opening = true;
    }

    // sync
    private void sync() {
        // Returns without a level or when f_46443_ is set, as in the door entity; otherwise it
        // calls m_7260_ with the current state on both sides.
        if (f_58857_ == null || f_58857_.f_46443_) return;
        f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
    }

    /**
     * Clients get the update tag and packet built from this block entity, which is where m_142466_
     * picks up "Open".
     */
    @Override public CompoundTag m_5995_() { return m_187482_(); }
    @Nullable @Override public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }
}
