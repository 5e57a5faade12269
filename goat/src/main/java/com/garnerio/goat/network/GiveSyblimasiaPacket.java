/*
 * Server-side handler for an empty request that hands the sender one new SYBLIMASIA stack. The
 * sender must first pass two IlliasPowerpage checks. Then every slot already holding SYBLIMASIA is
 * overwritten with ItemStack.f_41583_ before a new stack is placed, so repeated requests replace
 * the item rather than pile up copies.
 */
package com.garnerio.goat.network;

import com.garnerio.goat.init.ModItems;
import com.garnerio.goat.util.IlliasPowerpage;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class GiveSyblimasiaPacket {
    public static void encode(GiveSyblimasiaPacket msg, FriendlyByteBuf buf) {}

    public static GiveSyblimasiaPacket decode(FriendlyByteBuf buf) { return new GiveSyblimasiaPacket(); }

    public static void handle(GiveSyblimasiaPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;
            if (!IlliasPowerpage.canUseAbility(player, IlliasPowerpage.hasRoosterAlliance(player))) return;
            if (!IlliasPowerpage.isRoosterPage(player)) return;

            // Matching slots are cleared before the add, so the player ends with only the new
            // stack however many copies were held.
            for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
                if (player.m_150109_().m_8020_(i).m_150930_(ModItems.SYBLIMASIA.get()))
                    player.m_150109_().m_6836_(i, ItemStack.f_41583_);
            }
            ItemStack stack = new ItemStack(ModItems.SYBLIMASIA.get());
            // When m_36054_ returns false, the same stack is passed to m_36176_ instead.
            if (!player.m_150109_().m_36054_(stack)) player.m_36176_(stack, false);
            player.m_5661_(Component.m_237115_("message.goatalliance.sub_given"), true);
        });
        ctx.get().setPacketHandled(true);
    }
}
