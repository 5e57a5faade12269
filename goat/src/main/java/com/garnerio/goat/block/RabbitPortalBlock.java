/*
 * Defines a horizontal-facing portal block with an extra boolean MAIN state. The block moves no
 * one itself: a server-side right-click sends the clicking player an OpenRabbitPortalGuiPacket
 * over the mod channel, and the packet's receiver handles the rest. The first shape method returns
 * a full cube, while the two other shape overrides return empty shapes.
 */
package com.garnerio.goat.block;

import com.garnerio.goat.network.ModNetwork;
import com.garnerio.goat.network.OpenRabbitPortalGuiPacket;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.PacketDistributor;

/**
 * Портал кролика.
 * Сам по себе не телепортирует, а по ПКМ открывает игроку GUI порталов.
 */
public class RabbitPortalBlock extends HorizontalDirectionalBlock {

    /**
     * MAIN is true in every path in this class: the default state and placement both set it, and
     * nothing here sets it to false.
     */
    public static final BooleanProperty MAIN = BooleanProperty.m_61465_("main");

    /**
     * A single full-cube instance, shared by every state.
     */
    private static final VoxelShape HIT = Shapes.m_83144_();

    public RabbitPortalBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The default state faces north with MAIN true.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH).m_61124_(MAIN, true));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54117_, MAIN);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext ctx) {
        // Facing is stored through m_122424_, as in the pass block. MAIN is set explicitly even
        // though the default is already true.
        return this.m_49966_()
                .m_61124_(f_54117_, ctx.m_8125_().m_122424_())
                .m_61124_(MAIN, true);
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rot) {
        return state.m_61124_(f_54117_, rot.m_55954_(state.m_61143_(f_54117_)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        return state.m_60717_(mirror.m_54846_(state.m_61143_(f_54117_)));
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return HIT;
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        // An empty shape for every state and position.
        return Shapes.m_83040_();
    }

    @Override
    public VoxelShape m_7952_(BlockState state, BlockGetter level, BlockPos pos) {
        // Also empty for every state and position.
        return Shapes.m_83040_();
    }

    @Override
    public boolean m_7420_(BlockState state, BlockGetter level, BlockPos pos) {
        // Returns true for every state and position.
        return true;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // The packet is sent only on the server and only for a ServerPlayer. It is addressed to
        // that one player's connection, so no one else is affected.
        if (!level.f_46443_ && player instanceof ServerPlayer sp) {
            ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> sp), new OpenRabbitPortalGuiPacket());
        }
        // The result is picked from the client flag on both sides. Only the server sends anything.
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
