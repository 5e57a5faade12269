// Stand-in for Minecraft 1.20.1 net.minecraft.nbt.LongTag: a long value.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class LongTag extends NumericTag {
    private final long value;

    /**
     * valueOf builds a new object on each call; the game caches small values.
     */
    private LongTag(long value) { this.value = value; }

    /** valueOf */
    public static LongTag m_128882_(long value) { return new LongTag(value); }

    @Override public Number m_8103_() { return value; }

    @Override public byte m_7060_() { return 4; }

    @Override public void m_6434_(DataOutput out) throws IOException { out.writeLong(value); }

    @Override public String toString() { return value + "L"; }
}
