/*
 * Behaves the same as HorseHorseshoeItem: in the main hand it adds 7.0 to Attributes.f_22281_ and
 * -2.4 to Attributes.f_22283_, elsewhere it defers to the superclass, and its name goes through
 * ItemNameColors.colorize.
 */
package com.garnerio.goat.item;

import com.garnerio.goat.util.ItemNameColors;
import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class MouseRopeItem extends Item {
    /**
     * Fixed UUIDs, one step above HorseHorseshoeItem's in the last character, so the two items do
     * not share a modifier UUID.
     */
    private static final UUID ATTACK_DAMAGE_MODIFIER = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5D3");
    private static final UUID ATTACK_SPEED_MODIFIER = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA6");

    private final Multimap<Attribute, AttributeModifier> defaultModifiers;

    public MouseRopeItem(Properties props) {
        super(props);
        // The builder is filled once per instance; the built map is immutable and shared by every
        // MAINHAND query.
        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
        builder.put(Attributes.f_22281_, new AttributeModifier(ATTACK_DAMAGE_MODIFIER, "Weapon modifier", 7.0, AttributeModifier.Operation.ADDITION));
        builder.put(Attributes.f_22283_, new AttributeModifier(ATTACK_SPEED_MODIFIER, "Weapon modifier", -2.4, AttributeModifier.Operation.ADDITION));
        this.defaultModifiers = builder.build();
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? this.defaultModifiers : super.m_7167_(slot);
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        return ItemNameColors.colorize(stack, super.m_7626_(stack));
    }
}
