// Stand-in for Minecraft 1.20.1 net.minecraft.world.effect.MobEffects: the vanilla effects the mod names (plain, no built-in tick).
package net.minecraft.world.effect;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Each effect here is a plain MobEffect with no tick or attribute change, so speed makes nothing
 * faster and regeneration heals nothing, unlike the game; make records each one under its path in
 * VANILLA, in declaration order.
 */
public class MobEffects {
    /** Game hook: these effects by path, for the game to register under "minecraft:". */
    public static final Map<String, MobEffect> VANILLA = new LinkedHashMap<>();

    /** MOVEMENT_SPEED */
    public static final MobEffect f_19596_ = make("speed", MobEffectCategory.BENEFICIAL, 0x33EBFF);
    /** MOVEMENT_SLOWDOWN */
    public static final MobEffect f_19597_ = make("slowness", MobEffectCategory.HARMFUL, 0x8BAFE0);
    /** DIG_SLOWDOWN */
    public static final MobEffect f_19599_ = make("mining_fatigue", MobEffectCategory.HARMFUL, 0x4A4217);
    /** DAMAGE_BOOST */
    public static final MobEffect f_19600_ = make("strength", MobEffectCategory.BENEFICIAL, 0xFFC700);
    /** JUMP */
    public static final MobEffect f_19603_ = make("jump_boost", MobEffectCategory.BENEFICIAL, 0xFDFF84);
    /** REGENERATION */
    public static final MobEffect f_19605_ = make("regeneration", MobEffectCategory.BENEFICIAL, 0xCD5CAB);
    /** DAMAGE_RESISTANCE */
    public static final MobEffect f_19606_ = make("resistance", MobEffectCategory.BENEFICIAL, 0x9146F0);
    /** FIRE_RESISTANCE */
    public static final MobEffect f_19607_ = make("fire_resistance", MobEffectCategory.BENEFICIAL, 0xFF9900);
    /** WATER_BREATHING */
    public static final MobEffect f_19608_ = make("water_breathing", MobEffectCategory.BENEFICIAL, 0x98DAC0);
    /** INVISIBILITY */
    public static final MobEffect f_19609_ = make("invisibility", MobEffectCategory.BENEFICIAL, 0xF6F6F6);
    /** NIGHT_VISION */
    public static final MobEffect f_19611_ = make("night_vision", MobEffectCategory.BENEFICIAL, 0xC2FF66);
    /** WEAKNESS */
    public static final MobEffect f_19613_ = make("weakness", MobEffectCategory.HARMFUL, 0x484D48);
    /** ABSORPTION */
    public static final MobEffect f_19617_ = make("absorption", MobEffectCategory.BENEFICIAL, 0x2552A5);
    /** GLOWING */
    public static final MobEffect f_19619_ = make("glowing", MobEffectCategory.NEUTRAL, 0x94A061);
    /** LEVITATION */
    public static final MobEffect f_19620_ = make("levitation", MobEffectCategory.HARMFUL, 0xCEFFFF);
    /** SLOW_FALLING */
    public static final MobEffect f_19591_ = make("slow_falling", MobEffectCategory.BENEFICIAL, 0xF3CFB9);
    /** CONDUIT_POWER */
    public static final MobEffect f_19592_ = make("conduit_power", MobEffectCategory.BENEFICIAL, 0x1DC2D1);
    /** DOLPHINS_GRACE */
    public static final MobEffect f_19593_ = make("dolphins_grace", MobEffectCategory.BENEFICIAL, 0x88A3BE);

    private static MobEffect make(String path, MobEffectCategory category, int color) {
        MobEffect effect = new MobEffect(category, color);
        effect.vanillaId = "minecraft:" + path;
        VANILLA.put(path, effect);
        return effect;
    }
}
