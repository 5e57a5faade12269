/*
 * Answers a sender on the pig page with their rejoicing targets as a RejoicingListPacket. The
 * handler takes the target ids from RejoicingManager and gives each one a display name. It then
 * sends the list back to the sender only.
 */
package com.garnerio.goat.network;

import com.garnerio.goat.util.IlliasPowerpage;
import com.garnerio.goat.util.RejoicingManager;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/** C -> S: pig page player asks for their rejoicing list. */
public class RequestRejoicingListPacket {
    public RequestRejoicingListPacket() {}
    public static void encode(RequestRejoicingListPacket msg, FriendlyByteBuf buf) {}
    public static RequestRejoicingListPacket decode(FriendlyByteBuf buf) { return new RequestRejoicingListPacket(); }

    public static void handle(RequestRejoicingListPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;
            if (!IlliasPowerpage.hasPigAlliance(player) || !IlliasPowerpage.isPigPage(player)) return;

            List<UUID> targets = RejoicingManager.getTargets(player.m_20148_());
            List<RejoicingListPacket.Entry> entries = new ArrayList<>();
            ServerLevel level = player.m_284548_();
            // Ids keep RejoicingManager's order, and every id gets an entry whether or not its
            // entity is found.
            for (UUID tid : targets) {
                Entity e = level.m_8791_(tid);
                // The default name is the first 8 characters of the UUID string; for example,
                // "123e4567-e89b-..." gives "123e4567".
                String name = tid.toString().substring(0, 8);
                // Only a living entity found in the sender's current level replaces the default,
                // so targets in other levels and non-living ones keep the short id.
                if (e instanceof LivingEntity living) name = living.m_7755_().getString();
                entries.add(new RejoicingListPacket.Entry(tid, name));
            }
            ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                    new RejoicingListPacket(entries));
        });
        ctx.get().setPacketHandled(true);
    }
}
