// Stand-in for Minecraft 1.20.1 net.minecraft.world.effect.MobEffect: an effect kind with category and colour; its name comes from its registry key.
package net.minecraft.world.effect;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffect {
    private final MobEffectCategory category;
    /** Minecraft's own effects know their id; others take it from the registry. */
    String vanillaId;

    protected MobEffect(MobEffectCategory category, int color) {
        this.category = category;
    }

    /** applyEffectTick: called each tick for which isDurationEffectTick answers true. */
    public void m_6742_(LivingEntity entity, int amplifier) {}

    /** isDurationEffectTick */
    public boolean m_6584_(int duration, int amplifier) { return false; }

    /** getCategory */
    public MobEffectCategory m_19483_() { return category; }

    /** getDescriptionId: "effect.<namespace>.<path>" */
    public String m_19481_() {
        ResourceLocation key = ForgeRegistries.MOB_EFFECTS.getKey(this);
        String id = key != null ? key.toString() : vanillaId != null ? vanillaId : "unknown:unknown";
        return "effect." + id.replace(':', '.');
    }

    /** getDisplayName */
    public Component m_19482_() { return Component.m_237115_(m_19481_()); }

    @Override public String toString() { return m_19481_(); }
}
