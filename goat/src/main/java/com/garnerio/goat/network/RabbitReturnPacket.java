/*
 * Carries an empty client request to send the sender back to the overworld through
 * RabbitBurrowManager. The handler runs on the server thread and stops silently when the
 * permission check fails.
 */
package com.garnerio.goat.network;

import com.garnerio.goat.util.IlliasPowerpage;
import com.garnerio.goat.util.RabbitBurrowManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class RabbitReturnPacket {
    public RabbitReturnPacket() {}
    public static void encode(RabbitReturnPacket m, FriendlyByteBuf b) {}
    public static RabbitReturnPacket decode(FriendlyByteBuf b) { return new RabbitReturnPacket(); }

    public static void handle(RabbitReturnPacket m, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;
            // allow if allied, or if currently inside the rabbit sphere
            boolean allowed = IlliasPowerpage.canUseAbility(player, IlliasPowerpage.hasRabbitAlliance(player))
                    || RabbitBurrowManager.isInRabbitSphere(player);
            // Because of the sphere branch, a player who fails the alliance ability check can
            // still leave while inside the rabbit sphere.
            if (!allowed) return;
            RabbitBurrowManager.returnToOverworld(player);
        });
        ctx.get().setPacketHandled(true);
    }
}
