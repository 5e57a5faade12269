/*
 * Stackable cartridge that carries a fixed ring key and adds a shared tooltip line; unlike the
 * alliance items, it is not a curio and keeps its default name colour.
 */
package com.garnerio.goat.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

// Базовый класс для картриджей
public class CartridgeItem extends Item {

  /**
   * Set once in the constructor and read through getRingKey.
   */
  private final String ringKey;

  public CartridgeItem(Properties properties, String ringKey) {
    // Картриджи стакаются до 16 штук
    super(properties.m_41487_(16));
    this.ringKey = ringKey;
  }

  public String getRingKey() {
    return ringKey;
  }

  @Override
  public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
    tooltip.add(Component.m_237115_("item.goatalliance.cartridge.tooltip"));
    super.m_7373_(stack, level, tooltip, flag);
  }
}
