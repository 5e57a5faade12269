/*
 * Carries an empty client-to-server request that toggles a Gimmi wand between its normal and
 * active item forms. The handler runs on the server thread and ignores senders who lack the Gimmi
 * alliance or fail the ability check. It first looks for an active wand and turns it back to
 * normal; only if no slot holds one does it turn the first normal wand active. The new stack keeps
 * the old stack's damage and, if the old stack has a tag, a copy of that tag. The player gets an
 * action-bar message for off, on or no wand found.
 */
package com.garnerio.goat.network;

import com.garnerio.goat.init.ModItems;
import com.garnerio.goat.util.IlliasPowerpage;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class ActivateGimmiWandPacket {

    /**
     * The packet has no payload, so nothing is written, and decode just builds a fresh instance.
     */
    public static void encode(ActivateGimmiWandPacket msg, FriendlyByteBuf buf) {}

    public static ActivateGimmiWandPacket decode(FriendlyByteBuf buf) {
        return new ActivateGimmiWandPacket();
    }

    public static void handle(ActivateGimmiWandPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // The inventory work is queued to run on the main server thread rather than on the network
        // thread that received the packet.
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;
            if (!IlliasPowerpage.hasGimmiAlliance(player)) return;
            if (!IlliasPowerpage.canUseAbility(player, true)) return;

            Item normal = ModItems.GIMMI_WAND.get();
            Item active = ModItems.GIMMI_WAND_ACTIVE.get();

            // Try to deactivate active wand first
            for (int slot = 0; slot < player.m_150109_().m_6643_(); slot++) {
                ItemStack stack = player.m_150109_().m_8020_(slot);
                if (stack.m_150930_(active)) {
                    // Convert back to normal — preserve NBT and durability
                    ItemStack back = new ItemStack(normal);
                    back.m_41721_(stack.m_41773_());
                    // A tag is set only when the old stack had one; the damage value above is
                    // carried over in every case.
                    if (stack.m_41782_()) back.m_41751_(stack.m_41783_().m_6426_());
                    player.m_150109_().m_6836_(slot, back);
                    player.m_5661_(Component.m_237115_("message.goatalliance.gimmi_wand_off"), true);
                    return;
                }
            }

            // Otherwise activate normal wand
            for (int slot = 0; slot < player.m_150109_().m_6643_(); slot++) {
                ItemStack stack = player.m_150109_().m_8020_(slot);
                if (stack.m_150930_(normal)) {
                    ItemStack act = new ItemStack(active);
                    act.m_41721_(stack.m_41773_());
                    if (stack.m_41782_()) act.m_41751_(stack.m_41783_().m_6426_());
                    player.m_150109_().m_6836_(slot, act);
                    player.m_5661_(Component.m_237115_("message.goatalliance.gimmi_wand_on"), true);
                    return;
                }
            }

            // Reached only when neither loop returned, meaning no slot held the wand in either
            // form.
            player.m_5661_(Component.m_237115_("message.goatalliance.gimmi_wand_needed"), true);
        });
        ctx.get().setPacketHandled(true);
    }
}
