/*
 * Carries an empty request that makes the server start a bull charge for the sending player.
 * handle runs on the server work queue and stops unless the sender exists, passes canUseAbility
 * with its bull-alliance flag and is on the bull page. Only then does BullChargeManager.activate
 * run, followed by AllianceParticles.bull.
 */
package com.garnerio.goat.network;

import com.garnerio.goat.util.AllianceParticles;
import com.garnerio.goat.util.BullChargeManager;
import com.garnerio.goat.util.IlliasPowerpage;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class BullPacket {
    public BullPacket() {}
    /**
     * The packet has no fields, so encode writes nothing and decode reads nothing.
     */
    public static void encode(BullPacket m, FriendlyByteBuf b) {}
    public static BullPacket decode(FriendlyByteBuf b) { return new BullPacket(); }
    public static void handle(BullPacket m, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender(); if (player == null) return;
            if (!IlliasPowerpage.canUseAbility(player, IlliasPowerpage.hasBullAlliance(player))) return;
            if (!IlliasPowerpage.isBullPage(player)) return;
            BullChargeManager.activate(player);
            AllianceParticles.bull(player);
        });
        ctx.get().setPacketHandled(true);
    }
}
