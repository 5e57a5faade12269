// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.material.FluidState: the fluid in a block (maybe none).
package net.minecraft.world.level.material;

public class FluidState {
    public static final FluidState EMPTY = new FluidState(Fluids.f_76191_, false);

    private final Fluid fluid;
    private final boolean source;

    public FluidState(Fluid fluid, boolean source) { this.fluid = fluid; this.source = source; }

    /** is(fluid) */
    public boolean m_192917_(Fluid f) { return fluid == f; }
    /** isSource */
    public boolean m_76170_() { return source; }
    /** isEmpty */
    public boolean m_76178_() { return fluid == Fluids.f_76191_; }
}
