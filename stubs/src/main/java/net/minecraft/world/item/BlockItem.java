// Stand-in for Minecraft 1.20.1 net.minecraft.world.item.BlockItem: an item that places its block.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties props) {
        super(props);
        this.block = block;
        f_41373_.put(block, this);
    }

    /** useOn: places the block's placement state at the target position and uses up one item (not in creative). */
    @Override
    public InteractionResult m_6225_(UseOnContext use) {
        BlockPlaceContext ctx = new BlockPlaceContext(use);
        if (!ctx.m_7059_()) return InteractionResult.FAIL;
        Level level = ctx.m_43725_();
        BlockPos pos = ctx.m_8083_();
        BlockState state = block.m_5573_(ctx);
        BlockState before = level.m_8055_(pos);
        if (state == null || !level.m_7731_(pos, state, 11)) return InteractionResult.FAIL;
        Player player = ctx.m_43723_();
        // Forge asks its bus before a placement stands; a cancelled one is taken back.
        if (!level.f_46443_ && MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(player))) {
            level.m_7731_(pos, before, 11);
            return InteractionResult.FAIL;
        }
        if (player == null || !player.m_150110_().f_35937_) ctx.m_43722_().m_41774_(1);
        return InteractionResult.m_19078_(level.f_46443_);
    }

    /** The block's description id: "block.<ns>.<path>". */
    @Override
    public String m_5524_() {
        ResourceLocation id = BuiltInRegistries.f_256975_.m_7981_(block);
        return id == null ? super.m_5524_() : "block." + id.m_135827_() + "." + id.m_135815_().replace('/', '.');
    }
}
