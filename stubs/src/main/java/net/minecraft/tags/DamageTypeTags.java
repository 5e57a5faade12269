// Stand-in for Minecraft 1.20.1 net.minecraft.tags.DamageTypeTags: damage type tags with their members.
package net.minecraft.tags;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

/**
 * Tag members are fixed lists written here rather than loaded from data packs, so contains knows
 * only these five tags and only types in the minecraft namespace.
 */
public class DamageTypeTags {
    private static final ResourceKey<Registry<DamageType>> REGISTRY = ResourceKey.m_135788_(new ResourceLocation("minecraft", "damage_type"));
    private static final Map<TagKey<DamageType>, Set<String>> MEMBERS = new HashMap<>();

    /** WITCH_RESISTANT_TO */
    public static final TagKey<DamageType> f_268731_ = tag("witch_resistant_to", "magic", "indirect_magic", "sonic_boom", "thorns");
    /** IS_EXPLOSION */
    public static final TagKey<DamageType> f_268415_ = tag("is_explosion", "explosion", "player_explosion", "fireworks");
    /** IS_FALL */
    public static final TagKey<DamageType> f_268549_ = tag("is_fall", "fall", "stalagmite");
    /** IS_PROJECTILE */
    public static final TagKey<DamageType> f_268524_ = tag("is_projectile", "arrow", "trident", "mob_projectile", "fireball", "wither_skull", "thrown");
    /** IS_FIRE */
    public static final TagKey<DamageType> f_268745_ = tag("is_fire", "in_fire", "on_fire", "lava", "hot_floor", "fireball");

    private static TagKey<DamageType> tag(String path, String... members) {
        TagKey<DamageType> tag = TagKey.m_203882_(REGISTRY, new ResourceLocation("minecraft", path));
        MEMBERS.put(tag, Set.of(members));
        return tag;
    }

    /** Whether the damage type is in the tag (Minecraft's types only). */
    public static boolean contains(TagKey<DamageType> tag, ResourceKey<DamageType> type) {
        Set<String> m = MEMBERS.get(tag);
        return m != null && "minecraft".equals(type.m_135782_().m_135827_()) && m.contains(type.m_135782_().m_135815_());
    }
}
