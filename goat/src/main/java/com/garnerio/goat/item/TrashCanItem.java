/*
 * Leaves BlockItem placement unchanged and overrides only m_7626_, handing the stack and the
 * inherited name to ItemNameColors.colorize.
 */
package com.garnerio.goat.item;

import com.garnerio.goat.util.ItemNameColors;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

/**
 * 垃圾桶方块物品，名称经 ItemNameColors 着色。
 */
public class TrashCanItem extends BlockItem {

    public TrashCanItem(Block block, Item.Properties props) {
        super(block, props);
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        return ItemNameColors.colorize(stack, super.m_7626_(stack));
    }
}
