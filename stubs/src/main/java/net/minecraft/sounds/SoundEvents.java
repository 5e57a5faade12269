// Stand-in for Minecraft 1.20.1 net.minecraft.sounds.SoundEvents: the sound events the mod names (no audio).
package net.minecraft.sounds;

import net.minecraft.core.Holder;

/**
 * Each sound here is named by its own field name rather than a sound location and plays no audio,
 * and the holder f_12490_ is built with a null key.
 */
public class SoundEvents {
    public static final Holder.Reference<SoundEvent> f_12490_ = new Holder.Reference<>(null, new SoundEvent("f_12490_"));
    public static final SoundEvent f_11668_ = new SoundEvent("f_11668_");
    public static final SoundEvent f_11671_ = new SoundEvent("f_11671_");
    public static final SoundEvent f_11675_ = new SoundEvent("f_11675_");
    public static final SoundEvent f_11736_ = new SoundEvent("f_11736_");
    public static final SoundEvent f_11752_ = new SoundEvent("f_11752_");
    public static final SoundEvent f_11778_ = new SoundEvent("f_11778_");
    public static final SoundEvent f_11852_ = new SoundEvent("f_11852_");
    public static final SoundEvent f_11859_ = new SoundEvent("f_11859_");
    public static final SoundEvent f_11871_ = new SoundEvent("f_11871_");
    public static final SoundEvent f_11880_ = new SoundEvent("f_11880_");
    public static final SoundEvent f_11886_ = new SoundEvent("f_11886_");
    public static final SoundEvent f_11887_ = new SoundEvent("f_11887_");
    public static final SoundEvent f_11889_ = new SoundEvent("f_11889_");
    public static final SoundEvent f_11897_ = new SoundEvent("f_11897_");
    public static final SoundEvent f_11913_ = new SoundEvent("f_11913_");
    public static final SoundEvent f_11917_ = new SoundEvent("f_11917_");
    public static final SoundEvent f_11937_ = new SoundEvent("f_11937_");
    public static final SoundEvent f_12016_ = new SoundEvent("f_12016_");
    public static final SoundEvent f_12019_ = new SoundEvent("f_12019_");
    public static final SoundEvent f_12090_ = new SoundEvent("f_12090_");
    public static final SoundEvent f_12277_ = new SoundEvent("f_12277_");
    public static final SoundEvent f_12278_ = new SoundEvent("f_12278_");
    public static final SoundEvent f_12287_ = new SoundEvent("f_12287_");
    public static final SoundEvent f_12317_ = new SoundEvent("f_12317_");
    public static final SoundEvent f_12346_ = new SoundEvent("f_12346_");
    public static final SoundEvent f_12388_ = new SoundEvent("f_12388_");
    public static final SoundEvent f_12470_ = new SoundEvent("f_12470_");
    public static final SoundEvent f_12617_ = new SoundEvent("f_12617_");
    public static final SoundEvent f_12623_ = new SoundEvent("f_12623_");
    public static final SoundEvent f_144243_ = new SoundEvent("f_144243_");
    public static final SoundEvent f_215750_ = new SoundEvent("f_215750_");
}
