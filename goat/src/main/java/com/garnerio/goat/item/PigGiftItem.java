/*
 * Throws a PigGiftEntity on use; only the server side creates and adds it. One item is removed
 * from the stack on both sides unless the player's f_35937_ ability flag is set.
 */
package com.garnerio.goat.item;

import com.garnerio.goat.entity.PigGiftEntity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class PigGiftItem extends Item {
    public PigGiftItem(Properties props) {
        super(props);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!level.f_46443_) {
            PigGiftEntity gift = new PigGiftEntity(level, player);
            // Scaling the unit-length look vector by 1.5 gives a launch speed of 1.5 blocks per
            // tick, as in BananaItem.
            gift.m_20256_(player.m_20154_().m_82490_(1.5));
            level.m_7967_(gift);
        }
        if (!player.m_150110_().f_35937_) stack.m_41774_(1);
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }
}
