/*
 * Handles an empty client request that marks a held item with a bark tag and registers it for
 * tracking. It requires the ability check with dog alliance and the dog page, and prefers the
 * main-hand stack, using the off hand only when the main hand is empty. A stack that is already
 * marked is refused. Otherwise the stack is tagged, tracked with the player's coordinates and a
 * translated label containing the player's profile name, and a sound and message confirm it.
 */
package com.garnerio.goat.network;

import com.garnerio.goat.util.BarkStorage;
import com.garnerio.goat.util.IlliasPowerpage;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class ApplyBarkPacket {

    public static void encode(ApplyBarkPacket msg, FriendlyByteBuf buf) {}

    public static ApplyBarkPacket decode(FriendlyByteBuf buf) {
        return new ApplyBarkPacket();
    }

    public static void handle(ApplyBarkPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            if (!IlliasPowerpage.canUseAbility(player, IlliasPowerpage.hasDogAlliance(player))) return;
            if (!IlliasPowerpage.isDogPage(player)) return;

            ItemStack stack = player.m_21205_();
            // The off hand is consulted only when the main hand is empty; if both are empty, the
            // player is told to hold an item.
            if (stack.m_41619_()) stack = player.m_21206_();
            if (stack.m_41619_()) {
                player.m_5661_(Component.m_237115_("message.goatalliance.bark_need_item"), true);
                return;
            }

            // This refuses a second mark, so tagging and tracking happen only on the first
            // application to a stack.
            if (BarkStorage.hasBark(stack)) {
                player.m_5661_(Component.m_237115_("message.goatalliance.bark_already"), true);
                return;
            }

            // The tag is applied to the stack before ensureTracked is called with it.
            BarkStorage.applyBarkTag(stack);
            BarkStorage.ensureTracked(player.m_284548_(), stack, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    Component.m_237110_("message.goatalliance.bark_loc_inv", player.m_36316_().getName()).getString());

            player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_12617_, SoundSource.PLAYERS, 0.9F, 1.1F);
            player.m_5661_(Component.m_237115_("message.goatalliance.bark_applied"), true);
        });
        ctx.get().setPacketHandled(true);
    }
}
