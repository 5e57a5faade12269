// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.material.Fluid: a fluid kind (water, flowing water, empty).
package net.minecraft.world.level.material;

public class Fluid {
    private final String name;
    private final boolean source;

    public Fluid(String name, boolean source) { this.name = name; this.source = source; }

    /** The fluid state of a block holding this fluid. */
    public FluidState source() { return new FluidState(this, source); }

    @Override public String toString() { return name; }
}
