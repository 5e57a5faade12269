// Stand-in for Minecraft 1.20.1 net.minecraft.core.particles.ItemParticleOption: item-crumb particles of a stack.
package net.minecraft.core.particles;

import net.minecraft.world.item.ItemStack;

public class ItemParticleOption implements ParticleOptions {
    public ItemParticleOption(ParticleType<ItemParticleOption> type, ItemStack stack) {}
}
