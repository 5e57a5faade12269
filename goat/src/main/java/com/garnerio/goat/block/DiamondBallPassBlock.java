/*
 * Defines a facing block that acts as a pass. Right-clicking it while holding a
 * DiamondBallMaskItem that carries a non-blank guest name opens the nearest DiamondBallDoorBlock
 * and sends a welcome naming the guest through the server. The checks run in order: the held item,
 * then the name, then, on the server only, the door search. Each failure sends the player a
 * translated status message instead. The search scans a box around the pass and hands the closest
 * door to DiamondBallDoorBlock.tryOpen.
 */
package com.garnerio.goat.block;

import com.garnerio.goat.item.DiamondBallMaskItem;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

/**
 * Пропуск в Зал Бриллиантового Мяча.
 * ПКМ с маской и именем -> открывает первую найденную дверь в радиусе и пишет приветствие в чат.
 */
public class DiamondBallPassBlock extends Block {
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
    /**
     * This is the horizontal reach of the door search. The scanned box is 13 by 6 by 13 blocks (dx
     * and dz from -6 to 6, dy from -2 to 3), which is 1014 positions per click.
     */
    private static final int SEARCH_RADIUS = 6;

    /**
     * A full cube, 0 to 16 on every axis, returned for every state.
     */
    private static final VoxelShape SHAPE_FULL = Block.m_49796_(0, 0, 0, 16, 16, 16);

    public DiamondBallPassBlock(BlockBehaviour.Properties props) {
        super(props);
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        // The context direction passes through m_122424_ before it is stored, unlike the door,
        // which stores it directly.
        return this.m_49966_().m_61124_(FACING, ctx.m_8125_().m_122424_());
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rot) {
        return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        return state.m_60717_(mirror.m_54846_(state.m_61143_(FACING)));
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return SHAPE_FULL;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        ItemStack stack = player.m_21120_(hand);
        // Any other item, including an empty hand, stops here. Only the server sends the message,
        // so the player sees it once. The returned result is picked from the same client flag that
        // guards the message.
        if (!(stack.m_41720_() instanceof DiamondBallMaskItem)) {
            if (!level.f_46443_)
                player.m_5661_(Component.m_237115_("message.goatalliance.diamond_pass_need_mask"), true);
            return InteractionResult.m_19078_(level.f_46443_);
        }

        String name = DiamondBallMaskItem.getGuestName(stack);
        // A null or blank name, for example "  ", counts as missing, so a mask with no name set is
        // rejected here.
        if (name == null || name.isBlank()) {
            if (!level.f_46443_)
                player.m_5661_(Component.m_237115_("message.goatalliance.diamond_pass_need_name"), true);
            return InteractionResult.m_19078_(level.f_46443_);
        }

        // From here on the client only reports success. The search, door opening and greeting run
        // on the server alone.
        if (level.f_46443_) return InteractionResult.SUCCESS;

        // find a door nearby
        BlockPos doorPos = findNearbyDoor(level, pos);
        // When no door is in range, the player is told so, and the click still counts as handled.
        if (doorPos == null) {
            player.m_5661_(Component.m_237115_("message.goatalliance.diamond_pass_no_door"), true);
            return InteractionResult.SUCCESS;
        }

        // tryOpen checks the block and its entity again and may do nothing. The welcome below is
        // sent either way.
        DiamondBallDoorBlock.tryOpen(level, doorPos);

        // greet
        if (level instanceof ServerLevel sl) {
            Component msg = Component.m_237110_("message.goatalliance.diamond_pass_welcome", name);
            sl.m_7654_().m_6846_().m_240416_(msg, false);
        }

        return InteractionResult.SUCCESS;
    }

    /**
     * Returns the door closest to the pass, or null if none is found.
     */
    private static BlockPos findNearbyDoor(Level level, BlockPos origin) {
        BlockPos.MutableBlockPos m = new BlockPos.MutableBlockPos();
        BlockPos nearest = null;
        // The scan runs over x, then y, then z. A later hit replaces the stored one only when it
        // is strictly smaller under m_123331_, so among doors that compare equal the first one
        // scanned wins. For example, with doors at dx -3 and dx +3 on the same row, the one at -3
        // is found first and kept.
        for (int dx = -SEARCH_RADIUS; dx <= SEARCH_RADIUS; dx++) {
            for (int dy = -2; dy <= 3; dy++) {
                for (int dz = -SEARCH_RADIUS; dz <= SEARCH_RADIUS; dz++) {
                    m.m_122178_(origin.m_123341_() + dx, origin.m_123342_() + dy, origin.m_123343_() + dz);
                    Block b = level.m_8055_(m).m_60734_();
                    // m is reused on every iteration, so the hit is kept as m.m_7949_() rather
                    // than as m itself.
                    if (b instanceof DiamondBallDoorBlock
                            && (nearest == null || m.m_123331_(origin) < nearest.m_123331_(origin))) nearest = m.m_7949_();
                }
            }
        }
        // Returns null when no door block lies in the box. No door entity is required at this
        // stage.
        return nearest;
    }
}
