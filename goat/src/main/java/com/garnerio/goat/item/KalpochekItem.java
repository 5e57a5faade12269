package com.garnerio.goat.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class KalpochekItem extends Item {
    public KalpochekItem(Properties props) { super(props); }

    @Override
    public net.minecraft.network.chat.Component m_7626_(ItemStack stack) {
        return com.garnerio.goat.util.ItemNameColors.colorize(stack, super.m_7626_(stack));
    }
}
