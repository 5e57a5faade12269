/*
 * Curio item whose use sends a "bull" weapon request through ClientSide.run when f_46443_ is true.
 * It also adds its own tooltip line, refuses right-click equipping and colours its name through
 * ItemNameColors.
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

public class BullAllianceItem extends Item implements ICurioItem {
  public BullAllianceItem(Properties p){ super(p); }

  @Override
  public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tip, TooltipFlag flag) {
    tip.add(Component.m_237115_("item.goatalliance.bull_alliance.tooltip"));
    super.m_7373_(stack, level, tip, flag);
  }

  @Override
  public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
    ItemStack stack = player.m_21120_(hand);
    // The request is sent only when f_46443_ is true, but the m_41524_ call below sits outside
    // this check and runs for either value.
    if (level.f_46443_) {
      // запрашиваем оружие с клиента
      ClientSide.run("requestWeapon","bull");
    }
    player.m_36335_().m_41524_(this, 10);
    // The held stack is returned unchanged, and the flag comes from level.m_5776_(), so the result
    // differs between the two sides.
    return InteractionResultHolder.m_19092_(stack, level.m_5776_());
  }

  /**
   * Returning false stops a right-click from putting the item into a Curios slot, the same rule as
   * BaseAllianceItem.
   */
  @Override public boolean canEquipFromUse(SlotContext slotContext, ItemStack stack){ return false; }

    @Override
    public Component m_7626_(ItemStack stack) {
        return ItemNameColors.colorize(stack, super.m_7626_(stack));
    }
}
