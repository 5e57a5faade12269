// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.material.Fluids: the fluids.
package net.minecraft.world.level.material;

public class Fluids {
    /** EMPTY */
    public static final Fluid f_76191_ = new Fluid("empty", false);
    /** FLOWING_WATER */
    public static final Fluid f_76192_ = new Fluid("flowing_water", false);
    /** WATER */
    public static final Fluid f_76193_ = new Fluid("water", true);
}
