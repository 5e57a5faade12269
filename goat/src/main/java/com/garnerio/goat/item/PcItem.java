package com.garnerio.goat.item;

import com.garnerio.goat.init.ModItems;
import com.garnerio.goat.util.ItemNameColors;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class PcItem extends Item {

    public PcItem(Properties props) { super(props); }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // The PC can be held in either hand, and the FLESHKA is checked in the other one.
        InteractionHand otherHand = hand == InteractionHand.MAIN_HAND ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
        ItemStack other = player.m_21120_(otherHand);

        // только если прикладываем Флешку
        if (!other.m_150930_(ModItems.FLESHKA.get())) {
            // Without a FLESHKA the use passes and nothing changes.
            return InteractionResultHolder.m_19098_(stack);
        }

        // Only the server builds and hands out the combined item, while the client only reports
        // success.
        if (!level.f_46443_) {
            ItemStack out = new ItemStack(ModItems.FLESHKA_AND_PC.get());

            // (не обязательно) переносим кастомное имя/НБТ Флешки, если было
            if (other.m_41782_()) {
                // Only the FLESHKA's tag carries over, and it is copied while other still holds the
                // item; the PC's own tag is dropped.
                out.m_41751_(other.m_41783_().m_6426_());
            }

            // списываем ingredients
            stack.m_41774_(1);
            other.m_41774_(1);

            // упираем в инвентарь (или выбрасываем у ног)
            if (!player.m_150109_().m_36054_(out)) {
                // When the inventory is full, the result is dropped at the player's feet.
                player.m_36176_(out, false);
            }

            level.m_5594_(null, player.m_20183_(), SoundEvents.f_12490_.get(), SoundSource.PLAYERS, 0.6f, 1.2f);
        }

        // можно вернуть стек в руке (в основном ничего не изменится)
        return InteractionResultHolder.m_19092_(player.m_21120_(hand), level.m_5776_());
    }

    // === Цветное имя ===
    @Override
    public Component m_7626_(ItemStack stack) {
        return ItemNameColors.colorize(stack, super.m_7626_(stack));
    }
}
