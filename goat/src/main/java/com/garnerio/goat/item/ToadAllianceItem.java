/*
 * Item whose m_7203_ override sends a GiveToadWeaponPacket over ModNetwork.CHANNEL and then puts
 * the item on a 10-tick cooldown. As a Curios item it refuses to be equipped from use. Its display
 * name is colored by ItemNameColors.
 */
package com.garnerio.goat.item;

import com.garnerio.goat.network.GiveToadWeaponPacket;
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

/**
 * 蟾蜍同盟物品：使用时请求服务端发放武器。
 */
public class ToadAllianceItem extends Item implements ICurioItem {

    public ToadAllianceItem(Item.Properties pProperties) {
        super(pProperties);
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltip, TooltipFlag pIsAdvanced) {
        pTooltip.add(Component.m_237115_("item.goatalliance.toad_alliance.tooltip"));
        super.m_7373_(pStack, pLevel, pTooltip, pIsAdvanced);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // The packet is sent only when f_46443_ is true, so each use makes one request. The
        // cooldown below is applied whether or not the packet is sent.
        if (level.f_46443_) {
            ModNetwork.CHANNEL.sendToServer(new GiveToadWeaponPacket());
        }

        // 施加 10 tick 的物品冷却
        player.m_36335_().m_41524_(this, 10);

        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }

    /**
     * Returning false stops Curios from equipping this item from use, which leaves use to m_7203_
     * above.
     */
    @Override
    public boolean canEquipFromUse(SlotContext slotContext, ItemStack stack) {
        return false;
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        return ItemNameColors.colorize(stack, super.m_7626_(stack));
    }
}
