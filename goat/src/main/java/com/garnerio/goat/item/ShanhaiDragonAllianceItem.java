/*
 * Curios ring with a translated tooltip line and a name coloured via ItemNameColors.colorize. It
 * has no use handler, so using it falls back to the superclass behaviour.
 */
package com.garnerio.goat.item;

import com.garnerio.goat.util.ItemNameColors;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

/**
 * Shanhai dragon ring. It has no use of its own; IlliasPowerpage.hasShanhaiDragonAlliance looks
 * for it.
 */
public class ShanhaiDragonAllianceItem extends Item implements ICurioItem {
    public ShanhaiDragonAllianceItem(Properties props) {
        super(props);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // The key line is added first, ahead of whatever the superclass appends.
        tooltip.add(Component.m_237115_("item.goatalliance.shanhai_dragon_alliance.tooltip"));
        super.m_7373_(stack, level, tooltip, flag);
    }

    /**
     * Curios is told not to equip the ring from a right click, so it never moves to a slot through
     * use.
     */
    @Override
    public boolean canEquipFromUse(SlotContext slotContext, ItemStack stack) {
        return false;
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        return ItemNameColors.colorize(stack, super.m_7626_(stack));
    }
}
