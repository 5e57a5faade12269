// Stand-in for Minecraft 1.20.1 net.minecraft.world.damagesource.DamageSources: makes damage sources of the known types.
package net.minecraft.world.damagesource;

import org.jetbrains.annotations.Nullable;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    /** Damage types do not differ between levels here, so one maker serves all. */
    public static final DamageSources INSTANCE = new DamageSources();

    public DamageSource source(ResourceKey<DamageType> key, @Nullable Entity direct, @Nullable Entity causing) {
        return new DamageSource(DamageTypes.holder(key), direct, causing);
    }

    /** playerAttack */
    public DamageSource m_269075_(Player player) { return source(DamageTypes.PLAYER_ATTACK, player, player); }

    /** thrown */
    public DamageSource m_269036_(Entity projectile, @Nullable Entity thrower) { return source(DamageTypes.THROWN, projectile, thrower); }

    public DamageSource mobAttack(LivingEntity mob) { return source(DamageTypes.MOB_ATTACK, mob, mob); }
}
