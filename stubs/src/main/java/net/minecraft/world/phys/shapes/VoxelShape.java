// Stand-in for Minecraft 1.20.1 net.minecraft.world.phys.shapes.VoxelShape: a block shape, kept as one box (or none).
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

public class VoxelShape {
    private final AABB box; // null = empty

    public VoxelShape(AABB box) { this.box = box; }

    @Override public String toString() { return box == null ? "empty" : box.toString(); }
}
