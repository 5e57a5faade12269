// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.material.MapColor: the colour a block shows on maps (named only).
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor f_283743_ = new MapColor("f_283743_");
    public static final MapColor f_283811_ = new MapColor("f_283811_");
    public static final MapColor f_283821_ = new MapColor("f_283821_");
    public static final MapColor f_283906_ = new MapColor("f_283906_");
    public static final MapColor f_283942_ = new MapColor("f_283942_");

    private final String name;
    public MapColor(String name) { this.name = name; }
    @Override public String toString() { return name; }
}
