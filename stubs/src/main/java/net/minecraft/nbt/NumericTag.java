// Stand-in for Minecraft 1.20.1 net.minecraft.nbt.NumericTag: a number tag readable as any number type.
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
    public abstract Number m_8103_();

    /**
     * Truncates toward zero, so a float or double -1.5 reads as -1; the game's float and double
     * tags floor it to -2.
     */
    public int m_7047_() { return m_8103_().intValue(); }

    public long m_7046_() { return m_8103_().longValue(); }

    public float m_7057_() { return m_8103_().floatValue(); }

    public double m_7061_() { return m_8103_().doubleValue(); }

    public byte m_7063_() { return m_8103_().byteValue(); }

    @Override public Tag m_6426_() { return this; }

    @Override public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && ((NumericTag) o).m_8103_().equals(m_8103_());
    }

    @Override public int hashCode() { return m_8103_().hashCode(); }
}
