// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.block.SoundType: a block's set of sounds (named only; no audio).
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType f_56742_ = new SoundType("f_56742_");
    public static final SoundType f_56743_ = new SoundType("f_56743_");
    public static final SoundType f_56744_ = new SoundType("f_56744_");

    private final String name;
    public SoundType(String name) { this.name = name; }
    @Override public String toString() { return name; }
}
