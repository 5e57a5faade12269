/*
 * Adds main-hand modifiers of +7.0 to Attributes.f_22281_ and -2.4 to Attributes.f_22283_, the
 * same numbers as HorseHorseshoeItem and MouseRopeItem, and gives the item a colored name. The map
 * is built once and returned for every MAINHAND query.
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

public class MonkeyStaffItem extends Item {
    /**
     * Its own fixed pair; it differs from HorseHorseshoeItem's pair only in the last characters.
     */
    private static final UUID ATK = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5E4");
    private static final UUID SPD = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACE4");
    private final Multimap<Attribute, AttributeModifier> mods;

    public MonkeyStaffItem(Properties props) {
        super(props);
        var b = ImmutableMultimap.<Attribute, AttributeModifier>builder();
        // ADDITION adds 7.0 and -2.4 to the attribute values rather than multiplying them.
        b.put(Attributes.f_22281_, new AttributeModifier(ATK, "Weapon modifier", 7.0, AttributeModifier.Operation.ADDITION));
        b.put(Attributes.f_22283_, new AttributeModifier(SPD, "Weapon modifier", -2.4, AttributeModifier.Operation.ADDITION));
        mods = b.build();
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? mods : super.m_7167_(slot);
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        return ItemNameColors.colorize(stack, super.m_7626_(stack));
    }
}
