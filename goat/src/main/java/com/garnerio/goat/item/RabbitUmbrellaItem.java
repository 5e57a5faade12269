/*
 * Defines a weapon item whose two attribute modifiers are built once in the constructor. m_7167_
 * returns them only for MAINHAND, and other slots get the Item defaults. Its name is colored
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

public class RabbitUmbrellaItem extends Item {
    /**
     * These UUIDs differ from the ones in OxHammerItem by their last character, so the two items'
     * modifiers have distinct identities.
     */
    private static final UUID ATK = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5E3");
    private static final UUID SPD = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACE3");
    private final Multimap<Attribute, AttributeModifier> mods;

    public RabbitUmbrellaItem(Properties props) {
        super(props);
        ImmutableMultimap.Builder<Attribute, AttributeModifier> b = ImmutableMultimap.builder();
        // With ADDITION, the raw amount is added to the attribute: +8.0 on f_22281_ here, and
        // -2.55 on f_22283_ below.
        b.put(Attributes.f_22281_, new AttributeModifier(ATK, "Weapon modifier", 8.0, AttributeModifier.Operation.ADDITION));
        b.put(Attributes.f_22283_,  new AttributeModifier(SPD, "Weapon modifier", -2.55, AttributeModifier.Operation.ADDITION));
        mods = b.build();
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        // Any slot other than MAINHAND gets the base Item result, so these amounts apply only
        // while the item is in the main hand.
        return slot == EquipmentSlot.MAINHAND ? mods : super.m_7167_(slot);
    }

    // === Цветное имя ===
    @Override
    public Component m_7626_(ItemStack stack) {
        return ItemNameColors.colorize(stack, super.m_7626_(stack));
    }
}
