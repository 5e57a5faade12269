/*
 * Portable storage item that either opens FlashStorageMenu for the hand holding it or, on the
 * Shift branch, splits back into separate FLESHKA and PC items and moves its NBT onto the FLESHKA.
 * The tooltip reads the storage level from the stack's data through FlashStorageMenu.getFlashLevel
 * and turns it into a slot count with slotsForLevel. Both the menu and the tooltip therefore
 * depend on the NBT that travels with the item.
 */
package com.garnerio.goat.item;

import com.garnerio.goat.init.ModItems;
import com.garnerio.goat.menu.FlashStorageMenu;
import com.garnerio.goat.util.ItemNameColors;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

/**
 * Флешка и ПК — переносное хранилище.
 *
 * ПКМ  → открывает хранилище
 * Shift+ПКМ → извлечь флешку и ПК в инвентарь
 */
public class FleshkaAndPcItem extends Item {

  public FleshkaAndPcItem(Properties props) { super(props); }

  @Override
  public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
    ItemStack stack = player.m_21120_(hand);

    if (player.m_6144_()) {
      // Шифт+ПКМ — разобрать, сразу возвращает флешку и ПК в инвентарь
      if (!level.f_46443_) {
        ItemStack fleshka = new ItemStack(ModItems.FLESHKA.get());
        // Переносим NBT с холдера на флешку
        if (stack.m_41782_()) {
          // The tag is moved before the stack shrinks below, so the stored contents survive the
          // split.
          fleshka.m_41751_(stack.m_41783_().m_6426_());
        }
        ItemStack pc = new ItemStack(ModItems.PC.get());
        // Only one holder is taken from the stack, whatever its count.
        stack.m_41774_(1);
        // When m_36054_ returns false for a part, that part goes to m_36176_ instead; each part is
        // handled on its own.
        if (!player.m_150109_().m_36054_(fleshka)) player.m_36176_(fleshka, false);
        if (!player.m_150109_().m_36054_(pc))       player.m_36176_(pc, false);
        player.m_5661_(Component.m_237113_("§7Флешка извлечена"), true);
      }
      // The hand is read again instead of reusing stack, so the result reflects the stack after
      // shrinking.
      return InteractionResultHolder.m_19092_(player.m_21120_(hand), level.m_5776_());
    }

    // Обычный ПКМ — открыть хранилище
    if (!level.f_46443_ && player instanceof ServerPlayer sp) {
      NetworkHooks.openScreen(sp,
              new SimpleMenuProvider(
                      (id, inv, pl) -> new FlashStorageMenu(id, inv, hand),
                      Component.m_237115_("container.goatalliance.flash_storage")),
              buf -> buf.writeBoolean(hand == InteractionHand.MAIN_HAND)
      );
    }
    return InteractionResultHolder.m_19092_(stack, level.m_5776_());
  }

  @Override
  public void m_7373_(ItemStack stack, Level level, List<Component> tip, TooltipFlag flag) {
    int lv    = FlashStorageMenu.getFlashLevel(stack);
    int slots = FlashStorageMenu.slotsForLevel(lv);
    tip.add(Component.m_237113_("§7Lv." + lv + " — " + slots + " слотов"));
    tip.add(Component.m_237113_("§8ПКМ — хранилище | Shift+ПКМ — извлечь"));
  }

  @Override
  public Component m_7626_(ItemStack stack) {
    return ItemNameColors.colorize(stack, super.m_7626_(stack));
  }
}
