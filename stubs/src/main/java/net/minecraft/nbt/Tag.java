// Stand-in for Minecraft 1.20.1 net.minecraft.nbt.Tag: one node of an NBT tree.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface Tag {
    byte TAG_BYTE = 1, TAG_INT = 3, TAG_LONG = 4, TAG_FLOAT = 5, TAG_DOUBLE = 6, TAG_STRING = 8,
            TAG_LIST = 9, TAG_COMPOUND = 10, TAG_INT_ARRAY = 11, TAG_ANY_NUMERIC = 99;

    /** getId */
    byte m_7060_();

    /** copy */
    Tag m_6426_();

    /** getAsString */
    default String m_7916_() { return toString(); }

    /** write (payload only) */
    void m_6434_(DataOutput out) throws IOException;

    static Tag read(byte type, DataInput in) throws IOException {
        switch (type) {
            case TAG_BYTE: return ByteTag.m_128266_(in.readByte());
            case TAG_INT: return IntTag.m_128679_(in.readInt());
            case TAG_LONG: return LongTag.m_128882_(in.readLong());
            case TAG_FLOAT: return FloatTag.m_128566_(in.readFloat());
            case TAG_DOUBLE: return DoubleTag.m_128500_(in.readDouble());
            case TAG_STRING: return StringTag.m_129297_(in.readUTF());
            case TAG_INT_ARRAY: {
                int[] a = new int[in.readInt()];
                for (int i = 0; i < a.length; i++) a[i] = in.readInt();
                return new IntArrayTag(a);
            }
            case TAG_LIST: {
                byte el = in.readByte();
                int n = in.readInt();
                ListTag l = new ListTag();
                for (int i = 0; i < n; i++) l.add(read(el, in));
                return l;
            }
            case TAG_COMPOUND: {
                CompoundTag c = new CompoundTag();
                byte t;
                while ((t = in.readByte()) != 0) {
                    String k = in.readUTF();
                    c.m_128365_(k, read(t, in));
                }
                return c;
            }
            // Type ids 2 (short), 7 (byte array) and 12 (long array) land here and throw in this
            // stub, whereas Minecraft's NBT reading decodes each of them.
            default: throw new IOException("Unknown tag type " + type);
        }
    }
}
