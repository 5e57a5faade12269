// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.block.SlabBlock: a half block (bottom, top or both halves).
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class SlabBlock extends Block {
    public static final EnumProperty<SlabType> f_56353_ = EnumProperty.m_61587_("type", SlabType.class);
    private static final VoxelShape BOTTOM = Block.m_49796_(0, 0, 0, 16, 8, 16);
    private static final VoxelShape TOP = Block.m_49796_(0, 8, 0, 16, 16, 16);

    public SlabBlock(BlockBehaviour.Properties properties) {
        super(properties);
        m_49959_(f_49792_.m_61090_().m_61124_(f_56353_, SlabType.BOTTOM));
    }

    /** getStateForPlacement: a bottom slab, or both halves when it goes into a slab of the same block. */
    @Override public BlockState m_5573_(BlockPlaceContext ctx) {
        BlockState at = ctx.m_43725_().m_8055_(ctx.m_8083_());
        return at.m_60713_(this) ? at.m_61124_(f_56353_, SlabType.DOUBLE) : m_49966_();
    }

    /** canBeReplaced: its own slab item fills the other half of a bottom slab. */
    @Override public boolean m_6864_(BlockState state, BlockPlaceContext ctx) {
        return state.m_61143_(f_56353_) == SlabType.BOTTOM && ctx.m_43722_().m_41720_() == m_5456_();
    }

    @Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(f_56353_); }

    @Override public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return switch (state.m_61143_(f_56353_)) {
            case BOTTOM -> BOTTOM;
            case TOP -> TOP;
            case DOUBLE -> Shapes.m_83144_();
        };
    }
}
