/*
 * Adds one optional translatable tooltip line, given as a key at construction, ahead of whatever
 * the base Item adds.
 */
package com.garnerio.goat.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class SimpleNamedItem extends Item {
    private final String tooltipKey;

    public SimpleNamedItem(Properties properties, String tooltipKey) {
        super(properties);
        this.tooltipKey = tooltipKey; // может быть null
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // A null key means no extra line. The base tooltip is still added either way, and it
        // always comes after the custom line.
        if (tooltipKey != null) {
            tooltip.add(Component.m_237115_(tooltipKey));
        }
        super.m_7373_(stack, level, tooltip, flag);
    }
}
