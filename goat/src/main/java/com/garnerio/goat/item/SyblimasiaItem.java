/*
 * Item whose use asks ClientSide to run "openSublimation" on the client. The server side does
 * nothing but return the held stack, which is never consumed or put on cooldown. Its name goes
 * through ItemNameColors.colorize.
 */
package com.garnerio.goat.item;

import com.garnerio.goat.util.ClientSide;
import com.garnerio.goat.util.ItemNameColors;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Rooster's scythe: use opens the sublimation screen (the ability is chosen there).
 */
public class SyblimasiaItem extends Item {
    public SyblimasiaItem(Properties props) {
        super(props);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (level.f_46443_) {
            ClientSide.run("openSublimation");
        }
        // Returned on both sides with the stack unchanged; the result type follows
        // level.m_5776_().
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }

    // === Цветное имя ===
    @Override
    public Component m_7626_(ItemStack stack) {
        return ItemNameColors.colorize(stack, super.m_7626_(stack));
    }
}
