/*
 * A Curios item that sends an argument-free GiveSnakeWeaponPacket to the server over
 * ModNetwork.CHANNEL when m_7203_ runs with level.f_46443_ true. What the weapon grant does is
 * left to that packet's handler. The item also shows a fixed translatable tooltip, and its name is
 * colored through ItemNameColors.
 */
package com.garnerio.goat.item;

import com.garnerio.goat.network.GiveSnakeWeaponPacket;
import com.garnerio.goat.network.ModNetwork;
import com.garnerio.goat.util.ItemNameColors;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class SnakeAllianceItem extends Item implements ICurioItem {
    public SnakeAllianceItem(Properties props) {
        super(props);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("item.goatalliance.snake_alliance.tooltip"));
        super.m_7373_(stack, level, tooltip, flag);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (level.f_46443_) {
            ModNetwork.CHANNEL.sendToServer(new GiveSnakeWeaponPacket());
        }
        // This runs outside the f_46443_ check, so the 10 passed to m_41524_ is applied on both
        // sides, not only where the packet is sent.
        player.m_36335_().m_41524_(this, 10);
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }

    @Override
    public boolean canEquipFromUse(SlotContext slotContext, ItemStack stack) {
        return false;
    }

    // === Цветное имя ===
    @Override
    public Component m_7626_(ItemStack stack) {
        return ItemNameColors.colorize(stack, super.m_7626_(stack));
    }
}
