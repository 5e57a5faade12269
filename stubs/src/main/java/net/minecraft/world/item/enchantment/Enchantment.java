// Stand-in for Minecraft 1.20.1 net.minecraft.world.item.enchantment.Enchantment (+ Forge's table/book hooks): an enchantment kind.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public abstract class Enchantment {
    /** category */
    public final EnchantmentCategory f_44672_;

    /**
     * Rarity and slots are dropped here, while the game stores both on the enchantment.
     */
    protected Enchantment(Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots) {
        this.f_44672_ = category;
    }

    /** getMinLevel */
    public int m_44702_() { return 1; }

    /** getMaxLevel */
    public int m_6586_() { return 1; }

    /** getMinCost */
    public int m_6183_(int level) { return 1 + level * 10; }

    /** getMaxCost */
    public int m_6175_(int level) { return m_6183_(level) + 5; }

    /** isTreasureOnly */
    public boolean m_6591_() { return false; }

    /** isTradeable */
    public boolean m_6594_() { return true; }

    /** isDiscoverable */
    public boolean m_6592_() { return true; }

    /** canEnchant */
    public boolean m_6081_(ItemStack stack) { return f_44672_.m_7454_(stack.m_41720_()); }

    // ---- Forge hooks ----
    public boolean canApplyAtEnchantingTable(ItemStack stack) { return m_6081_(stack); }

    public boolean isAllowedOnBooks() { return true; }

    public enum Rarity {
        COMMON,
        UNCOMMON,
        RARE,
        VERY_RARE
    }
}
