/*
 * Defines a weapon item whose attribute modifiers are built once in the constructor. m_7167_
 * returns them only for the MAINHAND slot, and every other slot falls back to the Item defaults.
 * Its name goes through ItemNameColors.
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

public class OxHammerItem extends Item {
    /**
     * Fixed UUIDs give each modifier the same identity every time m_7167_ returns the map.
     */
    private static final UUID ATK = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5E2");
    private static final UUID SPD = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACE2");
    private final Multimap<Attribute, AttributeModifier> mods;

    public OxHammerItem(Properties props) {
        super(props);
        ImmutableMultimap.Builder<Attribute, AttributeModifier> b = ImmutableMultimap.builder();

        b.put(Attributes.f_22281_,
                new AttributeModifier(ATK, "Weapon modifier", 14.0, AttributeModifier.Operation.ADDITION)); // 1 + 14
        b.put(Attributes.f_22283_,
                new AttributeModifier(SPD, "Weapon modifier", -3.2, AttributeModifier.Operation.ADDITION)); // ~0.8/s

        // The built map is immutable and held per Item instance, so every stack of this item
        // returns the very same modifiers.
        mods = b.build();
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        // In the off hand or armor slots, none of these modifiers apply.
        return slot == EquipmentSlot.MAINHAND ? mods : super.m_7167_(slot);
    }

    // === Цветное имя ===
    @Override
    public Component m_7626_(ItemStack stack) {
        return ItemNameColors.colorize(stack, super.m_7626_(stack));
    }
}
