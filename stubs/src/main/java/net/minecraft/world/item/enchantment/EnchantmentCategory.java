// Stand-in for Minecraft 1.20.1 net.minecraft.world.item.enchantment.EnchantmentCategory: which items an enchantment fits.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.item.Item;

public enum EnchantmentCategory {
    /** Anything that can wear out. */
    BREAKABLE;

    /** canEnchant */
    public boolean m_7454_(Item item) { return item.m_41465_(); }
}
