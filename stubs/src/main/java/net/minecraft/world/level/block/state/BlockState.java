// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.block.state.BlockState: a block with values for its properties.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;

public class BlockState {
    private final Block owner;
    private final Map<Property<?>, Comparable<?>> values;
    private final StateDefinition<Block, BlockState> definition;

    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values, StateDefinition<Block, BlockState> definition) {
        this.owner = owner; this.values = values; this.definition = definition;
    }

    public Block m_60734_() { return owner; }
    public boolean m_60713_(Block block) { return owner == block; }

    public boolean m_61138_(Property<?> p) { return values.containsKey(p); }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> p) {
        Comparable<?> v = values.get(p);
        if (v == null) throw new IllegalArgumentException("Cannot get property " + p + " as it does not exist in " + owner);
        return (T) v;
    }

    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> p, V value) {
        if (!values.containsKey(p)) throw new IllegalArgumentException("Cannot set property " + p + " as it does not exist in " + owner);
        if (!p.m_6908_().contains(value)) throw new IllegalArgumentException("Cannot set property " + p + " to " + value + " on " + owner);
        if (values.get(p).equals(value)) return this;
        // Minecraft looks the result up in a precomputed table of neighbour states. This stub
        // builds a new value map and interns it through the definition, which still returns the
        // same object for the same values.
        Map<Property<?>, Comparable<?>> next = new LinkedHashMap<>(values);
        next.put(p, value);
        return definition.state(next);
    }

    /** getValues */
    public Map<Property<?>, Comparable<?>> m_61148_() { return values; }

    public boolean m_60795_() { return owner.isAir(); }
    /** canBeReplaced (air, liquids, light...) */
    public boolean m_247087_() { return owner.replaceable(); }
    /** getDestroySpeed (hardness; negative = unbreakable) */
    public float m_60800_(BlockGetter level, BlockPos pos) { return owner.destroyTime(); }
    public FluidState m_60819_() { return owner.fluidState(); }
    public BlockState m_60717_(Rotation rotation) { return owner.m_6843_(this, rotation); }

    /** use: the block's use hook at the hit position. */
    public InteractionResult m_60664_(Level level, Player player, InteractionHand hand, BlockHitResult hit) {
        return owner.m_6227_(this, level, hit.m_82425_(), player, hand, hit);
    }

    @Override public String toString() {
        StringBuilder sb = new StringBuilder("Block{" + owner.id() + "}");
        if (!values.isEmpty()) {
            sb.append('[');
            boolean first = true;
            for (Map.Entry<Property<?>, Comparable<?>> e : values.entrySet()) {
                if (!first) sb.append(',');
                sb.append(e.getKey().m_61708_()).append('=').append(e.getValue().toString().toLowerCase());
                first = false;
            }
            sb.append(']');
        }
        return sb.toString();
    }
}
