/*
 * Implements a weapon with two forms, chosen by the bare flag at construction. On a full one,
 * m_7203_ swaps it in the same hand for its bare counterpart and gives out one KALPOCHEK. On a
 * bare one, it consumes a KALPOCHEK held in the other hand and swaps back. Both swaps keep the
 * monarch or plain line, carry over m_41773_ and a copy of the tag, and change stacks only when
 * level.f_46443_ is false. m_7167_ gives both forms the same main-hand modifiers.
 */
package com.garnerio.goat.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import com.garnerio.goat.init.ModItems;
import com.garnerio.goat.util.ItemNameColors;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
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

public class RychkaItem extends Item {

    private static final UUID ATTACK_DAMAGE_MODIFIER = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
    private static final UUID ATTACK_SPEED_MODIFIER  = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3");

    private final boolean bare;
    private final Multimap<Attribute, AttributeModifier> defaultModifiers;

    public RychkaItem(Properties props, boolean bare) {
        super(props);
        this.bare = bare;

        ImmutableMultimap.Builder<Attribute, AttributeModifier> b = ImmutableMultimap.builder();
        b.put(Attributes.f_22281_,
                new AttributeModifier(ATTACK_DAMAGE_MODIFIER, "Weapon modifier", 6.0 + 1.0, AttributeModifier.Operation.ADDITION));
        b.put(Attributes.f_22283_,
                new AttributeModifier(ATTACK_SPEED_MODIFIER, "Weapon modifier", -1.5 - 0.9, AttributeModifier.Operation.ADDITION));
        defaultModifiers = b.build();
    }

    /** В bare версии колпачка НЕТ — но урон/скорость остаются прежними. */
    public boolean isBare() {
        return bare;
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? defaultModifiers : super.m_7167_(slot);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        InteractionHand otherHand = hand == InteractionHand.MAIN_HAND ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
        ItemStack other = player.m_21120_(otherHand);

        // The full branch never looks at the other hand. If the inventory cannot take the cap,
        // m_36176_ drops it at the player instead.
        if (!bare) {
            // Full -> Bare
            if (!level.f_46443_) {
                // Only RYCHKA_MONARCH maps to RYCHKA_MONARCH_BARE; every other full RychkaItem
                // becomes RYCHKA_BARE.
                boolean monarch = stack.m_150930_(ModItems.RYCHKA_MONARCH.get());
                ItemStack out = new ItemStack(monarch ? ModItems.RYCHKA_MONARCH_BARE.get() : ModItems.RYCHKA_BARE.get());
                // The value and the tag are copied before m_21008_ replaces the hand, so the new
                // stack keeps what the old one carried.
                out.m_41721_(stack.m_41773_());
                if (stack.m_41782_()) out.m_41751_(stack.m_41783_().m_6426_());

                ItemStack cap = new ItemStack(ModItems.KALPOCHEK.get());
                player.m_21008_(hand, out);
                if (!player.m_150109_().m_36054_(cap)) player.m_36176_(cap, false);

                level.m_5594_(null, player.m_20183_(), SoundEvents.f_11675_, SoundSource.PLAYERS, 0.8f, 1.2f);
                player.m_5661_(Component.m_237115_("message.goatalliance.cap_removed"), true);
            }
            return InteractionResultHolder.m_19092_(stack, level.m_5776_());
        } else {
            // Bare -> Full (если в руке Колпачок)
            if (other.m_150930_(ModItems.KALPOCHEK.get())) {
                if (!level.f_46443_) {
                    // Only RYCHKA_MONARCH_BARE turns back into RYCHKA_MONARCH; any other bare item
                    // becomes plain RYCHKA.
                    boolean monarch = stack.m_150930_(ModItems.RYCHKA_MONARCH_BARE.get());
                    ItemStack out = new ItemStack(monarch ? ModItems.RYCHKA_MONARCH.get() : ModItems.RYCHKA.get());
                    out.m_41721_(stack.m_41773_());
                    if (stack.m_41782_()) out.m_41751_(stack.m_41783_().m_6426_());

                    // Exactly one KALPOCHEK is used per attach, so if the other hand holds several
                    // caps, the rest stay there.
                    other.m_41774_(1);
                    player.m_21008_(hand, out);

                    level.m_5594_(null, player.m_20183_(), SoundEvents.f_11675_, SoundSource.PLAYERS, 0.8f, 0.9f);
                    player.m_5661_(Component.m_237115_("message.goatalliance.cap_attached"), true);
                }
                return InteractionResultHolder.m_19092_(stack, level.m_5776_());
            }

            return InteractionResultHolder.m_19098_(stack);
        }
    }

    // === Цветное имя ===
    @Override
    public Component m_7626_(ItemStack stack) {
        return ItemNameColors.colorize(stack, super.m_7626_(stack));
    }
}
