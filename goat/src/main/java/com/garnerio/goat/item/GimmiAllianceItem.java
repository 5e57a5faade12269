/*
 * A Curios item that, on use, passes "requestWeapon" and "gimmi" to ClientSide.run on the side
 * where level.f_46443_ is true, then calls m_41524_ with 10 on both sides. canEquipFromUse returns
 * false, and the name is colored by ItemNameColors.
 */
package com.garnerio.goat.item;

import com.garnerio.goat.util.ClientSide;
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

public class GimmiAllianceItem extends Item implements ICurioItem {
    public GimmiAllianceItem(Properties props) { super(props); }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("item.goatalliance.gimmi_alliance.tooltip"));
        // Its own translated line goes first, then the superclass adds its lines;
        // MonkeyAllianceItem skips this super call.
        super.m_7373_(stack, level, tooltip, flag);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (level.f_46443_) {
            ClientSide.run("requestWeapon", "gimmi");
        }
        // Sits outside the side check, so it runs on both sides with the argument 10.
        player.m_36335_().m_41524_(this, 10);
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }

    @Override
    public boolean canEquipFromUse(SlotContext slotContext, ItemStack stack) { return false; }

    @Override
    public Component m_7626_(ItemStack stack) {
        return ItemNameColors.colorize(stack, super.m_7626_(stack));
    }
}
