/*
 * Defines a rare enchantment for breakable items in every equipment slot. Each override returns a
 * constant, so its level, costs and flags never depend on input, and the level argument is
 * ignored.
 */
package com.garnerio.goat.enchant;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class BarkEnchantment extends Enchantment {
    public BarkEnchantment() {
        // EquipmentSlot.values() passes every slot, so the enchantment is not limited to hand or
        // armor slots.
        super(Enchantment.Rarity.RARE, EnchantmentCategory.BREAKABLE, EquipmentSlot.values());
    }

    @Override
    public int m_44702_() { return 1; }

    @Override
    public int m_6586_() { return 1; }

    @Override
    public int m_6183_(int level) { return 1; }

    @Override
    public int m_6175_(int level) { return 50; }

    @Override
    public boolean m_6591_() { return true; }

    @Override
    public boolean m_6594_() { return false; }

    @Override
    public boolean m_6592_() { return false; }

    /**
     * Enchanting tables reject this enchantment for any stack, while isAllowedOnBooks below still
     * returns true.
     */
    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack) {
        return false;
    }

    @Override
    public boolean isAllowedOnBooks() {
        return true;
    }
}
