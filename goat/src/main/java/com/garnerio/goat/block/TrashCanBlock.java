/*
 * Defines a full-cube container block backed by TrashCanBlockEntity, with an OPEN flag in its
 * state. A server-side right-click marks the entity open, writes OPEN true into the block state,
 * and opens the entity's screen for that player. The entity's static tick is bound to the
 * registered trash can type, and drawing is left to the block entity.
 */
package com.garnerio.goat.block;

import com.garnerio.goat.block.entity.TrashCanBlockEntity;
import com.garnerio.goat.init.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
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
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.Nullable;

public class TrashCanBlock extends BaseEntityBlock {
    /**
     * OPEN starts false; in this class only the use handler sets it, and only to true.
     */
    public static final BooleanProperty OPEN = BooleanProperty.m_61465_("open");
    private static final VoxelShape SHAPE = Block.m_49796_(0, 0, 0, 16, 16, 16);

    public TrashCanBlock(BlockBehaviour.Properties props) {
        super(props);
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(OPEN, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(OPEN);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return SHAPE;
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (!level.f_46443_) {
            BlockEntity be = level.m_7702_(pos);
            if (be instanceof TrashCanBlockEntity tc && player instanceof ServerPlayer sp) {
                tc.setOpen(true);
                // Flag 3 both notifies neighbours and sends the change to clients, so watching
                // players see the open state. The entity flag is set before this state change.
                level.m_7731_(pos, state.m_61124_(OPEN, true), 3);
                // The block entity itself is passed as the menu provider. The position is written
                // into the open request so the client can find the same block.
                NetworkHooks.openScreen(sp, tc, pos);
            }
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Super, which removes the block entity, runs only when the new state belongs to a
        // different block. State-only changes, such as the OPEN update above, keep the entity and
        // its contents.
        if (!state.m_60713_(newState.m_60734_())) {
            super.m_6810_(state, level, pos, newState, isMoving);
        }
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new TrashCanBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // Same binding as the door: the ticker is tied to the registered trash can entity
        // type.
        return m_152132_(type, ModBlockEntities.TRASH_CAN.get(),
                (lvl, pos, st, be) -> TrashCanBlockEntity.tick(lvl, pos, st, be));
    }
}
