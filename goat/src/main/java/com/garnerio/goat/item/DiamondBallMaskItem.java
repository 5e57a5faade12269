/*
 * Leather helmet whose stack holds a guest name in two NBT keys: the name string and a flag that
 * marks it as named. While the flag is unset, using the item opens a naming screen through
 * ClientSide.run instead of passing to ArmorItem. Once setGuestName has run, use falls through to
 * ArmorItem's own handling. The tooltip shows the stored name, and rendering swaps in
 * DiamondBallMaskModel with a fixed texture path.
 */
package com.garnerio.goat.item;

import com.garnerio.goat.client.model.DiamondBallMaskModel;
import com.garnerio.goat.util.ClientSide;
import com.garnerio.goat.util.ItemNameColors;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DiamondBallMaskItem extends ArmorItem {
  /**
   * setGuestName writes both keys together, so a stack whose TAG_NAMED is set through it also has
   * a TAG_NAME string, which may be empty.
   */
  public static final String TAG_NAME = "goatalliance_guest_name";
  public static final String TAG_NAMED = "goatalliance_guest_named";

  public DiamondBallMaskItem(Item.Properties props) { super(ArmorMaterials.LEATHER, Type.HELMET, props); }

  /**
   * Returns null when the stack has no tag or lacks the key. It can return an empty string if
   * setGuestName was given null or blank input.
   */
  public static String getGuestName(ItemStack stack) {
    CompoundTag tag = stack.m_41783_();
    if (tag != null && tag.m_128441_(TAG_NAME)) return tag.m_128461_(TAG_NAME);
    return null;
  }

  /**
   * Named-ness comes from the flag alone, so a mask stored with a blank name still counts as named
   * and will not open the naming screen again.
   */
  public static boolean isNamed(ItemStack stack) {
    CompoundTag tag = stack.m_41783_();
    return tag != null && tag.m_128471_(TAG_NAMED);
  }

  /**
   * Null becomes an empty string, and trimming happens before truncation: "  abc  " is stored as
   * "abc", and a 40-character name keeps its first 32 characters.
   */
  public static void setGuestName(ItemStack stack, String name) {
    if (name == null) name = "";
    name = name.trim();
    if (name.length() > 32) name = name.substring(0, 32);
    CompoundTag tag = stack.m_41784_();
    tag.m_128359_(TAG_NAME, name);
    tag.m_128379_(TAG_NAMED, true);
  }

  @Override
  public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
    ItemStack stack = player.m_21120_(hand);
    // Only named masks reach ArmorItem's handling, so an unnamed mask cannot be worn through use
    // until it has a name.
    if (isNamed(stack)) return super.m_7203_(level, player, hand);
    if (level.f_46443_) {
      // The screen opens only where f_46443_ is true, and the stack is returned unchanged on both
      // sides.
      ClientSide.run("openMaskName", stack, hand);
    }
    return InteractionResultHolder.m_19092_(stack, level.m_5776_());
  }

  @Override
  public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tip, TooltipFlag flag) {
    String n = getGuestName(stack);
    // A blank stored name falls to the unnamed line, so a mask named with empty input reads as
    // unnamed even though isNamed returns true.
    if (n != null && !n.isBlank()) tip.add(Component.m_237110_("item.goatalliance.diamond_ball_mask.named", n));
    else tip.add(Component.m_237115_("item.goatalliance.diamond_ball_mask.unnamed"));
    super.m_7373_(stack, level, tip, flag);
  }

  @Override
  public Component m_7626_(ItemStack stack) {
    return ItemNameColors.colorize(stack, super.m_7626_(stack));
  }

  // Маска всегда занимает слот головы.
  @Override
  public EquipmentSlot getEquipmentSlot(ItemStack stack) { return EquipmentSlot.HEAD; }

  @Override
  public void initializeClient(Consumer<IClientItemExtensions> consumer) {
    // One extension instance is registered for the item, so the model field below is built on
    // first render and reused afterwards.
    consumer.accept(new IClientItemExtensions() {
      private HumanoidModel<LivingEntity> model;
      // Наш кастомный рендер: рисуем только голову нашей моделью.
      @Override @NotNull
      public HumanoidModel<?> getHumanoidArmorModel(LivingEntity entity, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> original) {
        if (model == null) model = new DiamondBallMaskModel<>(Minecraft.m_91087_().m_167973_().m_171103_(DiamondBallMaskModel.LAYER));
        // Everything after m_102872_ runs on every render call, so the f_104207_ values on
        // f_102808_ and f_102809_ are reapplied each time, not only when the model is built.
        original.m_102872_(model);
        model.m_8009_(false);
        model.f_102808_.f_104207_ = true;
        model.f_102809_.f_104207_ = false;
        return model;
      }
    });
  }

  @Nullable
  @Override
  public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
    // Текстура для кастомной модели маски.
    return "goatalliance:textures/item/diamond_ball_mask.png";
  }
}
