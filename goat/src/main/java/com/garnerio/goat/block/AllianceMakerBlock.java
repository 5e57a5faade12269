/*
 * Defines a block that owns an AllianceMakerBlockEntity, carries one boolean state property
 * HAS_LASER and draws as a normal model. Using it on the server opens that entity's menu for the
 * player through NetworkHooks, sending the block position along. When the block is replaced by a
 * different block, the entity's drops() runs before the base removal. A server-only ticker hands
 * every tick to the static AllianceMakerBlockEntity.tick.
 */
package com.garnerio.goat.block;

import com.garnerio.goat.block.entity.AllianceMakerBlockEntity;
import com.garnerio.goat.init.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.Nullable;

/**
 * Машина альянсов. HAS_LASER is kept by AllianceMakerBlockEntity from its laser slot.
 */
public class AllianceMakerBlock extends BaseEntityBlock {
    /**
     * A boolean property, so each placed block has two state variants, one with the laser and one
     * without.
     */
    public static final BooleanProperty HAS_LASER = BooleanProperty.m_61465_("has_laser");

    public AllianceMakerBlock(BlockBehaviour.Properties props) {
        super(props);
        // The default state starts with HAS_LASER false, so a new block shows no laser until the
        // block entity changes it.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(HAS_LASER, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Without adding the property here, the constructor could not set HAS_LASER on the default
        // state and would throw.
        builder.m_61104_(HAS_LASER);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // BaseEntityBlock defaults to an invisible render shape, so MODEL is needed for the block
        // model to be drawn.
        return RenderShape.MODEL;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Only the server opens the menu; on the client the click does nothing beyond the returned
        // result.
        if (!level.f_46443_) {
            BlockEntity be = level.m_7702_(pos);
            // The position goes along so the client menu can find the block entity.
            if (be instanceof AllianceMakerBlockEntity am && player instanceof ServerPlayer sp) {
                NetworkHooks.openScreen(sp, am, pos);
            }
        }
        // The result depends only on the side, not on whether a menu was actually opened.
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // A HAS_LASER change keeps the same block, so nothing is spilled then.
        if (!state.m_60713_(newState.m_60734_())) {
            BlockEntity be = level.m_7702_(pos);
            // drops() runs while the block entity is still present at pos, before the base removal
            // below takes it away.
            if (be instanceof AllianceMakerBlockEntity am) {
                am.drops();
            }
            // Skipping super on a same-block state change is what keeps the block entity and its
            // contents through a HAS_LASER flip.
            super.m_6810_(state, level, pos, newState, isMoving);
        }
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new AllianceMakerBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // Crafting runs on the server only.
        if (level.f_46443_) return null;
        // The lambda forwards each tick to AllianceMakerBlockEntity.tick with the level, position,
        // state and entity.
        return m_152132_(type, ModBlockEntities.ALLIANCE_MAKER.get(),
                (lvl, pos, st, be) -> AllianceMakerBlockEntity.tick(lvl, pos, st, be));
    }
}
