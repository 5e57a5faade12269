// Stand-in for Minecraft 1.20.1 net.minecraft.nbt.FloatTag: a float value.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

/**
 * Zero gets a new tag, unlike Minecraft's shared zero constant.
 */
public class FloatTag extends NumericTag {
    private final float value;

    private FloatTag(float value) { this.value = value; }

    /** valueOf */
    public static FloatTag m_128566_(float value) { return new FloatTag(value); }

    @Override public Number m_8103_() { return value; }

    @Override public byte m_7060_() { return 5; }

    @Override public void m_6434_(DataOutput out) throws IOException { out.writeFloat(value); }

    @Override public String toString() { return value + "f"; }
}
