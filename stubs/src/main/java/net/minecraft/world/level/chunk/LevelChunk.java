// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.chunk.LevelChunk: a 16x16 column of a level (blocks live in the level).
package net.minecraft.world.level.chunk;

import java.util.LinkedHashSet;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class LevelChunk {
    private final Level level;
    public final int x, z;

    public LevelChunk(Level level, int x, int z) { this.level = level; this.x = x; this.z = z; }

    /** Positions of the block entities inside this chunk. */
    public Set<BlockPos> m_5928_() {
        Set<BlockPos> out = new LinkedHashSet<>();
        for (BlockPos p : level.blockEntities.keySet())
            if (p.m_123341_() >> 4 == x && p.m_123343_() >> 4 == z) out.add(p);
        return out;
    }
}
