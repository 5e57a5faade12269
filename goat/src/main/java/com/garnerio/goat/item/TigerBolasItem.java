/*
 * Defines a weapon whose modifiers have the same amounts as RychkaItem's: 7.0 on f_22281_ and -2.4
 * on f_22283_, both added with ADDITION. m_7167_ returns them only for MAINHAND, and its name goes
 * through ItemNameColors.
 */
package com.garnerio.goat.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import com.garnerio.goat.util.ItemNameColors;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class TigerBolasItem extends Item {
    /**
     * These UUIDs differ from RychkaItem's, so the two items' modifiers carry distinct identities
     * even though their amounts are equal.
     */
    private static final UUID ATTACK_DAMAGE_MODIFIER = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5D1");
    private static final UUID ATTACK_SPEED_MODIFIER  = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA4");
    private final Multimap<Attribute, AttributeModifier> defaultModifiers;

    public TigerBolasItem(Properties props) {
        super(props);
        ImmutableMultimap.Builder<Attribute, AttributeModifier> b = ImmutableMultimap.builder();
        b.put(Attributes.f_22281_,
                new AttributeModifier(ATTACK_DAMAGE_MODIFIER, "Weapon modifier", 6.0 + 1.0, AttributeModifier.Operation.ADDITION));
        b.put(Attributes.f_22283_,
                new AttributeModifier(ATTACK_SPEED_MODIFIER, "Weapon modifier", -1.5 - 0.9, AttributeModifier.Operation.ADDITION));
        defaultModifiers = b.build();
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        // Any slot other than MAINHAND, the off hand included, gets the base Item modifiers, so
        // none of these apply there.
        return slot == EquipmentSlot.MAINHAND ? defaultModifiers : super.m_7167_(slot);
    }

    // === Цветное имя ===
    @Override
    public Component m_7626_(ItemStack stack) {
        return ItemNameColors.colorize(stack, super.m_7626_(stack));
    }
}
