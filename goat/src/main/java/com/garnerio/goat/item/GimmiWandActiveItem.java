/*
 * A main-hand weapon that adds 3.0 to Attributes.f_22281_ and -2.0 to Attributes.f_22283_. On use
 * it calls GimmiEventHelper.callOpenWish, but only for players for whom
 * IlliasPowerpage.hasGimmiAlliance holds. The modifier map is built once in the constructor and
 * returned for every MAINHAND query; other slots fall back to the superclass.
 */
package com.garnerio.goat.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import com.garnerio.goat.util.GimmiEventHelper;
import com.garnerio.goat.util.IlliasPowerpage;

import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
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

public class GimmiWandActiveItem extends Item {
    /**
     * Fixed UUIDs for the two modifiers; GimmiWandItem's pair differs from these only in the last
     * digit.
     */
    private static final UUID ATK = UUID.fromString("A1B2C3D4-E5F6-7890-ABCD-EF1234567891");
    private static final UUID SPD = UUID.fromString("B2C3D4E5-F6A7-8901-BCDE-F12345678902");
    private final Multimap<Attribute, AttributeModifier> mods;

    public GimmiWandActiveItem(Properties props) {
        super(props);
        ImmutableMultimap.Builder<Attribute, AttributeModifier> b = ImmutableMultimap.builder();
        // ADDITION adds 3.0 and -2.0 to the attribute values rather than multiplying them.
        b.put(Attributes.f_22281_, new AttributeModifier(ATK, "Weapon modifier", 3.0, AttributeModifier.Operation.ADDITION));
        b.put(Attributes.f_22283_, new AttributeModifier(SPD, "Weapon modifier", -2.0, AttributeModifier.Operation.ADDITION));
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
        // Without a Gimmi alliance the stack comes back through m_19100_ and nothing else runs,
        // not even m_21011_.
        if (!IlliasPowerpage.hasGimmiAlliance(player)) return InteractionResultHolder.m_19100_(stack);
        if (!level.f_46443_ && player instanceof ServerPlayer sp) {
            GimmiEventHelper.callOpenWish(sp);
            // Unlike the alliance items, m_41524_ (here with 40) runs only on the server side,
            // next to callOpenWish.
            player.m_36335_().m_41524_(this, 40);
        }
        player.m_21011_(hand, true);
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }
}
