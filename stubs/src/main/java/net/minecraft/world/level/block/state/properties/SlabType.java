// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.block.state.properties.SlabType: which half a slab fills.
package net.minecraft.world.level.block.state.properties;

public enum SlabType {
    TOP, BOTTOM, DOUBLE;

    @Override public String toString() { return name().toLowerCase(); }
}
