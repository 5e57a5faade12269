/*
 * Defines a door block that its block entity draws, with a facing and an open flag in its block
 * state. While the door is closed, both shape methods return a thin slab two blocks wide and three
 * tall, oriented by facing. Once the door is open they return an empty shape. tryOpen is how other
 * blocks, such as the pass block, trigger the door: it confirms the position still holds this
 * door, then asks its DiamondBallDoorBlockEntity to start opening.
 */
package com.garnerio.goat.block;

import com.garnerio.goat.block.entity.DiamondBallDoorBlockEntity;
import com.garnerio.goat.init.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

/**
 * Анимированная дверь через BlockEntity.
 * В открытом состоянии снимает collision.
 */
public class DiamondBallDoorBlock extends BaseEntityBlock {
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
    public static final BooleanProperty OPEN = BlockStateProperties.f_61446_;

    // Hitbox approx: 2 blocks wide, 3 blocks tall, 2 pixels thick
    private static final VoxelShape SHAPE_NS = Block.m_49796_(-8, 0, 7, 24, 48, 9);
    /**
     * This is the same slab with x and z swapped. It is 2 units thick on x (7 to 9) and 32 units
     * wide on z (-8 to 24), so it extends 8 units past the block on both sides of that axis.
     */
    private static final VoxelShape SHAPE_EW = Block.m_49796_(7, 0, -8, 9, 48, 24);

    public DiamondBallDoorBlock(BlockBehaviour.Properties props) {
        super(props);
        // A new door starts facing north and closed.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH).m_61124_(OPEN, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING, OPEN);
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        // The context direction is stored as is, while the pass and portal blocks pass it through
        // m_122424_ first. OPEN keeps its default of false.
        return this.m_49966_().m_61124_(FACING, ctx.m_8125_());
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rot) {
        // Only FACING is remapped; OPEN carries over unchanged. The mirror override below works
        // the same way.
        return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        return state.m_60717_(mirror.m_54846_(state.m_61143_(FACING)));
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        // An open door returns an empty shape, whatever its facing.
        if (state.m_61143_(OPEN)) return Shapes.m_83040_();
        // Only EAST and WEST use the rotated slab. NORTH, SOUTH and any other value fall through
        // to the north-south slab.
        return switch (state.m_61143_(FACING)) {
            case EAST, WEST -> SHAPE_EW;
            default -> SHAPE_NS;
        };
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        // The second shape method delegates to the first, so the two always match, including the
        // empty shape when the door is open.
        return m_5940_(state, level, pos, ctx);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // Drawing is left to the block entity's renderer rather than a baked model, so the door
        // can animate.
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new DiamondBallDoorBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // The ticker is bound to the registered door entity type. Ticks go to
        // DiamondBallDoorBlockEntity.tick.
        return m_152132_(type, ModBlockEntities.DIAMOND_BALL_DOOR.get(),
                (lvl, pos, st, be) -> DiamondBallDoorBlockEntity.tick(lvl, pos, st, be));
    }

    /** Открыть дверь (если на позиции стоит блок двери). */
    public static void tryOpen(Level level, BlockPos doorPos) {
        // The state is checked first, so a position that no longer holds this door does nothing.
        BlockState st = level.m_8055_(doorPos);
        if (!(st.m_60734_() instanceof DiamondBallDoorBlock)) return;
        BlockEntity be = level.m_7702_(doorPos);
        // A missing block entity, or one of another type, is silently ignored.
        if (be instanceof DiamondBallDoorBlockEntity dbe) {
            dbe.startOpen();
        }
    }
}
