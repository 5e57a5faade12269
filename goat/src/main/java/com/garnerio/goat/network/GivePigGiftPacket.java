/*
 * Gives the sender one ModItems.PIG_GIFT on each request, with no toggle, then shows particles
 * through AllianceParticles.pig. The sender must pass canUseAbility with hasPigAlliance and also
 * isPigPage. Failing either check ends the queued work before anything is created.
 */
package com.garnerio.goat.network;

import com.garnerio.goat.init.ModItems;
import com.garnerio.goat.util.AllianceParticles;
import com.garnerio.goat.util.IlliasPowerpage;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class GivePigGiftPacket {

    public static void encode(GivePigGiftPacket msg, FriendlyByteBuf buf) {}
    public static GivePigGiftPacket decode(FriendlyByteBuf buf) { return new GivePigGiftPacket(); }

    public static void handle(GivePigGiftPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            // ✅ PowerPage как «владение» или передача
            if (!IlliasPowerpage.canUseAbility(player, IlliasPowerpage.hasPigAlliance(player))) return;
            if (!IlliasPowerpage.isPigPage(player)) return;

            ItemStack gift = new ItemStack(ModItems.PIG_GIFT.get(), 1);
            // The particles play after this branch either way, whether m_36054_ accepted the stack
            // or m_36176_ was called.
            if (!player.m_150109_().m_36054_(gift)) {
                player.m_36176_(gift, false);
            }

            // ✅ Частицы
            AllianceParticles.pig(player);
        });
        ctx.get().setPacketHandled(true);
    }
}
