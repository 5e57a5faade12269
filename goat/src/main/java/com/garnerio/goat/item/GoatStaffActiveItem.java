/*
 * Active staff. In the main hand it adds 7.0 attack damage and -2.4 attack speed, it always shows
 * the enchantment glint, and on use it runs ClientSide "openItemSelect" on the client. Use goes
 * ahead only if IlliasPowerpage reports a goat or gimmi alliance for the player; otherwise it
 * fails and nothing else happens.
 */
package com.garnerio.goat.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import com.garnerio.goat.util.ClientSide;
import com.garnerio.goat.util.IlliasPowerpage;
import com.garnerio.goat.util.ItemNameColors;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Active goat staff (GOAT_STAFF_ACTIVE and GOAT_STAFF_MONARCH_ACTIVE). Use opens the genesis
 * screen; the item itself is created by SpawnItemPacket.
 */
public class GoatStaffActiveItem extends Item {
    /**
     * Constant UUIDs for this class's modifiers, distinct from those in GoatStaffItem, so the two
     * staff forms keep separate modifier identities.
     */
    private static final UUID ATK = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5E6");
    private static final UUID SPD = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACE6");
    private final Multimap<Attribute, AttributeModifier> mods;

    public GoatStaffActiveItem(Properties props) {
        super(props);
        ImmutableMultimap.Builder<Attribute, AttributeModifier> b = ImmutableMultimap.builder();
        // On a player's base values of 1.0 damage and 4.0 speed, these ADDITION modifiers give 8.0
        // damage and 1.6 attacks per second.
        b.put(Attributes.f_22281_, new AttributeModifier(ATK, "Weapon modifier", 7.0, AttributeModifier.Operation.ADDITION));
        b.put(Attributes.f_22283_, new AttributeModifier(SPD, "Weapon modifier", -2.4, AttributeModifier.Operation.ADDITION));
        mods = b.build();
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? mods : super.m_7167_(slot);
    }

    // Always rendered with the enchantment glint
    @Override
    public boolean m_5812_(ItemStack stack) {
        return true;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Both checks must be false to fail early: a player holding either alliance passes, and a
        // failed use returns the stack untouched with no screen and no swing.
        if (!IlliasPowerpage.hasGoatAlliance(player) && !IlliasPowerpage.hasGimmiAlliance(player)) return InteractionResultHolder.m_19100_(stack);
        if (level.f_46443_) {
            ClientSide.run("openItemSelect");
        }
        // The arm swing for the used hand runs on both sides once the alliance check has passed.
        player.m_21011_(hand, true);
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    // === Цветное имя ===
    @Override
    public Component m_7626_(ItemStack stack) {
        return ItemNameColors.colorize(stack, super.m_7626_(stack));
    }
}
