// Stand-in for Minecraft 1.20.1 net.minecraft.world.item.context.BlockPlaceContext: where a block item will place its block.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;

public class BlockPlaceContext extends UseOnContext {
    private final BlockPos pos;

    public BlockPlaceContext(UseOnContext ctx) {
        super(ctx.m_43725_(), ctx.m_43723_(), ctx.m_43724_(), ctx.m_43722_(), ctx.m_43718_());
        BlockPos clicked = ctx.m_8083_();
        BlockState at = ctx.m_43725_().m_8055_(clicked);
        // A block that takes the placement (air, a slab's other half) is filled in place; otherwise the
        // block goes against the clicked face.
        this.pos = at.m_60734_().m_6864_(at, this) ? clicked : clicked.m_121945_(ctx.m_43719_());
    }

    /** getClickedPos: the position the block goes to. */
    @Override
    public BlockPos m_8083_() { return pos; }

    /** canPlace: the target takes the placement. */
    public boolean m_7059_() {
        BlockState at = m_43725_().m_8055_(pos);
        return at.m_60734_().m_6864_(at, this);
    }

    /** getHorizontalDirection: the way the player faces (north when there is no player). */
    public Direction m_8125_() {
        Player p = m_43723_();
        if (p == null) return Direction.NORTH;
        int q = (int) Math.floor(p.m_146908_() / 90.0 + 0.5) & 3;
        return switch (q) {
            case 0 -> Direction.SOUTH;
            case 1 -> Direction.WEST;
            case 2 -> Direction.NORTH;
            default -> Direction.EAST;
        };
    }
}
