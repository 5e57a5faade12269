// Stand-in for Minecraft 1.20.1 net.minecraft.nbt.ByteTag: a byte value.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class ByteTag extends NumericTag {
    private final byte value;

    /**
     * valueOf builds a new object on each call; the game hands out cached instances.
     */
    private ByteTag(byte value) { this.value = value; }

    /** valueOf */
    public static ByteTag m_128266_(byte value) { return new ByteTag(value); }

    @Override public Number m_8103_() { return value; }

    @Override public byte m_7060_() { return 1; }

    @Override public void m_6434_(DataOutput out) throws IOException { out.writeByte(value); }

    @Override public String toString() { return value + "b"; }
}
