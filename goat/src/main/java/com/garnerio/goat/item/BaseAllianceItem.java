/*
 * Item base for alliance pieces that can occupy a Curios slot but cannot be equipped by
 * right-click. It keeps a fixed ring key from its constructor, adds a shared tooltip line, and
 * recolours its name through ItemNameColors.
 */
package com.garnerio.goat.item;

import com.garnerio.goat.util.ItemNameColors;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

// Базовый класс для Alliance-item'ов
public class BaseAllianceItem extends Item implements ICurioItem {

  /**
   * Set once per instance and never reassigned; other code reads it through getRingKey.
   */
  private final String ringKey;

  public BaseAllianceItem(Properties properties, String ringKey) {
    super(properties);
    this.ringKey = ringKey;
  }

  public String getRingKey() {
    return ringKey;
  }

  @Override
  public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
    // This line is added before super runs, so it sits ahead of any lines the base class adds.
    tooltip.add(Component.m_237115_("item.goatalliance.base_alliance.tooltip"));
    super.m_7373_(stack, level, tooltip, flag);
  }

  @Override
  public boolean canEquipFromUse(SlotContext slotContext, ItemStack stack) {
    // Правая кнопка мыши не экипирует предмет
    return false;
  }

  @Override
  public Component m_7626_(ItemStack stack) {
    return ItemNameColors.colorize(stack, super.m_7626_(stack));
  }
}
