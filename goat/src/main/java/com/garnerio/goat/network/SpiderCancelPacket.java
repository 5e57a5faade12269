/*
 * Cancels the player's silence zone on request and carries no payload. A spider or gimmi alliance
 * is enough; unlike SpiderPacket there is no canUseAbility or page check. Removal is delegated to
 * SpiderPacket.removePlayerZone, and the confirmation is shown even when no zone existed.
 */
package com.garnerio.goat.network;

import com.garnerio.goat.util.IlliasPowerpage;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class SpiderCancelPacket {
    public static void encode(SpiderCancelPacket m, FriendlyByteBuf b) {}
    public static SpiderCancelPacket decode(FriendlyByteBuf b) { return new SpiderCancelPacket(); }

    public static void handle(SpiderCancelPacket m, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;
            if (!IlliasPowerpage.hasSpiderAlliance(player) && !IlliasPowerpage.hasGimmiAlliance(player)) return;

            SpiderPacket.removePlayerZone(player, player.m_284548_());
            player.m_5661_(Component.m_237113_("§5Silence field removed"), true);
        });
        ctx.get().setPacketHandled(true);
    }
}
