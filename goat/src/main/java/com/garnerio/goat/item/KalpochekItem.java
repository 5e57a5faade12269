/*
 * A plain item whose one change is passing its display name through ItemNameColors.colorize.
 */
package com.garnerio.goat.item;

import com.garnerio.goat.util.ItemNameColors;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class KalpochekItem extends Item {
    public KalpochekItem(Properties props) { super(props); }

    @Override
    public Component m_7626_(ItemStack stack) {
        return ItemNameColors.colorize(stack, super.m_7626_(stack));
    }
}
