/*
 * Upgrades this item's stored "FlashLevel" from a material held in the other hand or, when the
 * other hand holds ModItems.PC, turns the pair into one ModItems.FLESHKA_AND_PC stack. Use goes
 * through tryUpgrade first and reaches the PC path only when no upgrade applies. Both paths change
 * stacks and play a sound only where level.f_46443_ is false. FlashStorageMenu gives a stack's
 * level and the slot count per level for the message and the tooltip.
 */
package com.garnerio.goat.item;

import com.garnerio.goat.init.ModItems;
import com.garnerio.goat.menu.FlashStorageMenu;
import com.garnerio.goat.util.ItemNameColors;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class FleshkaItem extends Item {

    public FleshkaItem(Properties props) {
        super(props);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // other is the stack in whichever hand did not trigger the use, so the item works from
        // either hand.
        InteractionHand otherHand = hand == InteractionHand.MAIN_HAND ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
        ItemStack other = player.m_21120_(otherHand);

        if (tryUpgrade(level, player, stack, other)) {
            return InteractionResultHolder.m_19092_(stack, level.m_5776_());
        }

        // Reached only when tryUpgrade returned false, so a valid material in the other hand takes
        // precedence over a PC.
        if (other.m_150930_(ModItems.PC.get())) {
            if (!level.f_46443_) {
                ItemStack combo = new ItemStack(ModItems.FLESHKA_AND_PC.get());
                if (stack.m_41782_()) {
                    combo.m_41751_(stack.m_41783_().m_6426_());
                }
                stack.m_41774_(1);
                other.m_41774_(1);
                if (!player.m_150109_().m_36054_(combo)) {
                    player.m_36176_(combo, false);
                }
                level.m_5594_(null, player.m_20183_(), SoundEvents.f_12490_.get(), SoundSource.PLAYERS, 0.6f, 1.2f);
            }
            // Reads the hand again rather than returning stack, because stack was passed to
            // m_41774_ above.
            return InteractionResultHolder.m_19092_(player.m_21120_(hand), level.m_5776_());
        }
        return InteractionResultHolder.m_19098_(stack);
    }

    private boolean tryUpgrade(Level level, Player player, ItemStack flash, ItemStack mat) {
        int current = FlashStorageMenu.getFlashLevel(flash);
        int newLevel = -1;
        // Each material maps to a target level and counts only if the current level is lower, so
        // levels can be skipped but never lowered: from 0 the third material gives 3, while at 2
        // the first gives -1 and the method returns false.
        if (mat.m_150930_(Items.f_42417_) && current < 1) newLevel = 1;
        else if (mat.m_150930_(Items.f_42415_) && current < 2) newLevel = 2;
        else if (mat.m_150930_(Items.f_42418_) && current < 3) newLevel = 3;
        if (newLevel < 0) return false;

        // The caller gets true on both sides, but only here, where level.f_46443_ is false, are
        // the material, the tag, the message and the sound handled.
        if (!level.f_46443_) {
            mat.m_41774_(1);
            flash.m_41784_().m_128405_("FlashLevel", newLevel);
            int slots = FlashStorageMenu.slotsForLevel(newLevel);
            player.m_5661_(Component.m_237113_("§aФлешка прокачана: Lv." + newLevel + " (" + slots + " слотов)"), true);
            level.m_5594_(null, player.m_20183_(), SoundEvents.f_11671_, SoundSource.PLAYERS, 0.6f, 1.3f);
        }
        return true;
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        int lv = FlashStorageMenu.getFlashLevel(stack);
        int slots = FlashStorageMenu.slotsForLevel(lv);
        tooltip.add(Component.m_237113_("§7Lv." + lv + " — " + slots + " слотов"));
        tooltip.add(Component.m_237113_("§8Прокачка: золото / алмаз / незерит в другой руке"));
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        return ItemNameColors.colorize(stack, super.m_7626_(stack));
    }
}
