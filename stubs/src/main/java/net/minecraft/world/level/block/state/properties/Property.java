// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.block.state.properties.Property: a named block-state property with its possible values.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import java.util.Optional;

public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final List<T> values;

    protected Property(String name, List<T> values) {
        this.name = name; this.values = List.copyOf(values);
    }

    /** getName */
    public String m_61708_() { return name; }
    /** getPossibleValues */
    public List<T> m_6908_() { return values; }
    /** getName(value): the value as written in a state tag. */
    public String m_6940_(T value) { return value.toString().toLowerCase(); }
    /** getValue(text) */
    public Optional<T> m_6215_(String text) {
        for (T v : values) if (m_6940_(v).equals(text)) return Optional.of(v);
        return Optional.empty();
    }

    @Override public String toString() { return name; }
}
