// Stand-in for Minecraft 1.20.1 net.minecraft.world.damagesource.DamageTypes: keys of the damage types, with each type's value.
package net.minecraft.world.damagesource;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Each key here also gets a fixed damage type with its message id, kept in a local map, whereas
 * the game's values come from the damage type registry; holder gives null for any key not made
 * here.
 */
public class DamageTypes {
    private static final ResourceKey<Registry<DamageType>> REGISTRY = ResourceKey.m_135788_(new ResourceLocation("minecraft", "damage_type"));
    private static final Map<ResourceKey<DamageType>, Holder<DamageType>> HOLDERS = new HashMap<>();

    /** MAGIC */
    public static final ResourceKey<DamageType> f_268515_ = key("magic", "magic");
    /** DROWN */
    public static final ResourceKey<DamageType> f_268722_ = key("drown", "drown");
    /** FREEZE */
    public static final ResourceKey<DamageType> f_268444_ = key("freeze", "freeze");
    /** SONIC_BOOM */
    public static final ResourceKey<DamageType> f_268679_ = key("sonic_boom", "sonic_boom");
    /** STARVE */
    public static final ResourceKey<DamageType> f_268441_ = key("starve", "starve");
    /** WITHER */
    public static final ResourceKey<DamageType> f_268493_ = key("wither", "wither");
    public static final ResourceKey<DamageType> PLAYER_ATTACK = key("player_attack", "player");
    public static final ResourceKey<DamageType> MOB_ATTACK = key("mob_attack", "mob");
    public static final ResourceKey<DamageType> THROWN = key("thrown", "thrown");
    public static final ResourceKey<DamageType> LIGHTNING_BOLT = key("lightning_bolt", "lightningBolt");
    public static final ResourceKey<DamageType> EXPLOSION = key("explosion", "explosion");

    private static ResourceKey<DamageType> key(String path, String msgId) {
        ResourceKey<DamageType> key = ResourceKey.m_135785_(REGISTRY, new ResourceLocation("minecraft", path));
        HOLDERS.put(key, new Holder.Reference<>(key, new DamageType(msgId)));
        return key;
    }

    /** The registered holder of a damage type. */
    public static Holder<DamageType> holder(ResourceKey<DamageType> key) { return HOLDERS.get(key); }
}
