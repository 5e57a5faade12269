package com.garnerio.goat.item;

import com.garnerio.goat.entity.BallEntity;
import com.garnerio.goat.util.ItemNameColors;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Dog's ball (BALL and BALL_MONARCH). Off-hand use is cancelled by DogBarkChargeManager.
 */
public class BallItem extends Item {
    public BallItem(Properties props) {
        super(props);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!level.f_46443_) {
            BallEntity ball = new BallEntity(level, player);
            // The ball carries a copy of this stack, so it comes back as the same variant.
            ball.m_37446_(stack.m_255036_(1));
            ball.m_20256_(player.m_20154_().m_82490_(1.5));
            level.m_7967_(ball);
        }
        if (!player.m_150110_().f_35937_) stack.m_41774_(1);
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }

    // === Цветное имя ===
    @Override
    public Component m_7626_(ItemStack stack) {
        return ItemNameColors.colorize(stack, super.m_7626_(stack));
    }
}
