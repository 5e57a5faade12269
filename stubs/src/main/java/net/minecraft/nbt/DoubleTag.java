// Stand-in for Minecraft 1.20.1 net.minecraft.nbt.DoubleTag: a double value.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

/**
 * Zero gets a new tag, unlike Minecraft's shared zero constant.
 */
public class DoubleTag extends NumericTag {
    private final double value;

    private DoubleTag(double value) { this.value = value; }

    /** valueOf */
    public static DoubleTag m_128500_(double value) { return new DoubleTag(value); }

    @Override public Number m_8103_() { return value; }

    @Override public byte m_7060_() { return 6; }

    @Override public void m_6434_(DataOutput out) throws IOException { out.writeDouble(value); }

    @Override public String toString() { return value + "d"; }
}
