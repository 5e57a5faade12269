// Stand-in for Minecraft 1.20.1 net.minecraft.world.damagesource.DamageSource: a damage type with the entity that caused it.
package net.minecraft.world.damagesource;

import org.jetbrains.annotations.Nullable;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final Holder<DamageType> type;
    @Nullable private final Entity directEntity;
    @Nullable private final Entity causingEntity;

    public DamageSource(Holder<DamageType> type, @Nullable Entity directEntity, @Nullable Entity causingEntity) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    /** getEntity: who is responsible (the thrower, the attacker). */
    @Nullable public Entity m_7639_() { return causingEntity; }

    /** getDirectEntity: what touched the victim (the projectile, the attacker). */
    @Nullable public Entity m_7640_() { return directEntity; }

    /** getMsgId */
    public String m_19385_() { return type.m_203334_().msgId(); }

    /** typeHolder */
    public Holder<DamageType> m_269150_() { return type; }

    /** is(ResourceKey) */
    public boolean m_276093_(ResourceKey<DamageType> key) { return type.m_203543_().map(k -> k == key).orElse(false); }

    /** is(TagKey) */
    public boolean m_269533_(TagKey<DamageType> tag) { return type.m_203543_().map(k -> DamageTypeTags.contains(tag, k)).orElse(false); }
}
