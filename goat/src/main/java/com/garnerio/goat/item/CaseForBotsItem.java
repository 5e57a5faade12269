/*
 * Item whose use makes the server send an OpenBotCasePacket to that player's client over
 * ModNetwork.CHANNEL. Nothing is consumed and no cooldown is set, and the held stack is returned
 * unchanged.
 */
package com.garnerio.goat.item;

import com.garnerio.goat.network.ModNetwork;
import com.garnerio.goat.network.OpenBotCasePacket;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkDirection;

/**
 * Bot case: use asks the client to open the case screen.
 */
public class CaseForBotsItem extends Item {
    public CaseForBotsItem(Properties props) { super(props); }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // The pattern variable binds the ServerPlayer whose connection addresses the packet; on
        // the client side, or for a player that is not a ServerPlayer, nothing is sent.
        if (!level.f_46443_ && player instanceof ServerPlayer sp) {
            ModNetwork.CHANNEL.sendTo(new OpenBotCasePacket(), sp.f_8906_.f_9742_, NetworkDirection.PLAY_TO_CLIENT);
        }
        // The result type follows level.m_5776_(), so each side reports success in its own form
        // for the same stack.
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }
}
