/*
 * Handles an empty client request that turns one peacock feather, or failing that one unit of a
 * fallback vanilla item, into an amok item looked up from another mod's item registry. On the
 * server thread it gates on the ability check and the peacock page. It then picks a source stack
 * by searching the main hand, the off hand and then the inventory slots, first for the feather and
 * then in the same order for the fallback item. One unit is taken from the source, and the amok
 * stack goes into the emptied hand, otherwise into the inventory, otherwise onto the ground.
 * Particles, a sound and a message follow.
 */
package com.garnerio.goat.network;

import com.garnerio.goat.util.AllianceParticles;
import com.garnerio.goat.util.IlliasPowerpage;

import java.util.function.Supplier;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class AmokPacket {

    public static void encode(AmokPacket msg, FriendlyByteBuf buf) {}

    public static AmokPacket decode(FriendlyByteBuf buf) {
        return new AmokPacket();
    }

    public static void handle(AmokPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            // The second argument to canUseAbility is whether the player has the peacock alliance;
            // the page check is a separate gate after it.
            if (!IlliasPowerpage.canUseAbility(player, IlliasPowerpage.hasPeacockAlliance(player))) return;
            if (!IlliasPowerpage.isPeacockPage(player)) return;

            Item feather = ForgeRegistries.ITEMS.getValue(new ResourceLocation("nastyas_miracle_stones_mod", "peacock_feather"));
            Item amok = ForgeRegistries.ITEMS.getValue(new ResourceLocation("nastyas_miracle_stones_mod", "amok"));
            // A registry miss that comes back as the returned constant is treated like null, so
            // nothing is consumed when the amok item cannot be resolved.
            if (amok == null || amok == Items.f_41852_) {
                player.m_5661_(Component.m_237115_("message.goatalliance.peacock_fan_missing"), true);
                return;
            }

            // usedHand stays null when the source is found in an inventory slot rather than a
            // hand, which later decides where the result is placed.
            InteractionHand usedHand = null;
            ItemStack source = ItemStack.f_41583_;

            if (feather != null && player.m_21205_().m_150930_(feather)) {
                source = player.m_21205_();
                usedHand = InteractionHand.MAIN_HAND;
            } else if (feather != null && player.m_21206_().m_150930_(feather)) {
                source = player.m_21206_();
                usedHand = InteractionHand.OFF_HAND;
            } else if (feather != null) {
                for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
                    ItemStack stack = player.m_150109_().m_8020_(i);
                    if (stack.m_150930_(feather)) {
                        source = stack;
                        break;
                    }
                }
            }

            // The fallback search runs only when no feather stack was found, which includes the
            // case where the feather item is not registered.
            if (source.m_41619_()) {
                if (player.m_21205_().m_150930_(Items.f_42402_)) {
                    source = player.m_21205_();
                    usedHand = InteractionHand.MAIN_HAND;
                } else if (player.m_21206_().m_150930_(Items.f_42402_)) {
                    source = player.m_21206_();
                    usedHand = InteractionHand.OFF_HAND;
                } else {
                    for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
                        ItemStack stack = player.m_150109_().m_8020_(i);
                        if (stack.m_150930_(Items.f_42402_)) {
                            source = stack;
                            break;
                        }
                    }
                }
            }

            if (source.m_41619_()) {
                player.m_5661_(Component.m_237115_("message.goatalliance.amok_need_feather"), true);
                return;
            }

            // This shrinks the chosen stack by one in place; a hand that held exactly one item
            // becomes empty, which the check below uses.
            source.m_41774_(1);
            ItemStack amokStack = new ItemStack(amok);
            // Example: with one feather in the main hand, the hand empties and the amok stack goes
            // straight into it; with five feathers the hand keeps four, so the stack is added to
            // the inventory and dropped if that fails.
            if (usedHand != null) {
                if (player.m_21120_(usedHand).m_41619_()) {
                    player.m_21008_(usedHand, amokStack);
                } else if (!player.m_150109_().m_36054_(amokStack)) {
                    player.m_36176_(amokStack, false);
                }
            } else if (!player.m_150109_().m_36054_(amokStack)) {
                player.m_36176_(amokStack, false);
            }

            ServerLevel level = player.m_284548_();
            // Particles spawn 1.2 and 1.0 blocks above the player's feet with a small horizontal
            // spread.
            level.m_8767_(ParticleTypes.f_123745_, player.m_20185_(), player.m_20186_() + 1.2, player.m_20189_(), 25, 0.35, 0.45, 0.35, 0.02);
            level.m_8767_(ParticleTypes.f_235898_, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), 15, 0.25, 0.35, 0.25, 0.03);
            level.m_5594_(null, player.m_20183_(), SoundEvents.f_11887_, SoundSource.PLAYERS, 1.0F, 1.4F);
            player.m_5661_(Component.m_237115_("message.goatalliance.amok_created"), true);
            AllianceParticles.peacock(player);
        });
        ctx.get().setPacketHandled(true);
    }
}
