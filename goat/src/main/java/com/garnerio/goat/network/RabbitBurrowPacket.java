/*
 * Carries a client rabbit burrow command: an action code, a name-or-id string of up to 64
 * characters and three coordinates. The handler requires that the sender passes the rabbit
 * alliance ability check and dispatches on the action to RabbitBurrowManager. Rabbit particles
 * play afterwards.
 */
package com.garnerio.goat.network;

import com.garnerio.goat.util.AllianceParticles;
import com.garnerio.goat.util.IlliasPowerpage;
import com.garnerio.goat.util.RabbitBurrowManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class RabbitBurrowPacket {
    public final int action;
    public final String nameOrId;
    public final double x, y, z;

    public RabbitBurrowPacket(int action, String nameOrId, double x, double y, double z) {
        // A null nameOrId is stored as empty, so encode always has a string to write.
        this.action = action; this.nameOrId = nameOrId == null ? "" : nameOrId;
        this.x = x; this.y = y; this.z = z;
    }

    public static void encode(RabbitBurrowPacket m, FriendlyByteBuf buf) {
        buf.m_130130_(m.action);
        // This 64-character limit has to match the one in decode.
        buf.m_130072_(m.nameOrId, 64);
        buf.writeDouble(m.x); buf.writeDouble(m.y); buf.writeDouble(m.z);
    }

    public static RabbitBurrowPacket decode(FriendlyByteBuf buf) {
        return new RabbitBurrowPacket(buf.m_130242_(), buf.m_130136_(64),
                buf.readDouble(), buf.readDouble(), buf.readDouble());
    }

    public static void handle(RabbitBurrowPacket m, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;
            if (!IlliasPowerpage.canUseAbility(player, IlliasPowerpage.hasRabbitAlliance(player))) return;

            boolean onPage = IlliasPowerpage.isRabbitPage(player);
            // Only entering the burrow (action 0) requires the rabbit page. Teleporting by
            // coordinates or by world needs only the alliance check.
            if (m.action == 0 && !onPage) return;

            switch (m.action) {
                case 0 -> RabbitBurrowManager.enterBurrow(player);
                case 1 -> {
                    // NaN and infinite coordinates are rejected, and the return here also skips
                    // the particles.
                    if (!Double.isFinite(m.x) || !Double.isFinite(m.y) || !Double.isFinite(m.z)) return;
                    RabbitBurrowManager.teleportToCoords(player, m.x, m.y, m.z);
                }
                case 2 -> RabbitBurrowManager.teleportToWorld(player, m.nameOrId);
                // Unknown actions do nothing but still fall through to the particles below.
                default -> {}
            }
            AllianceParticles.rabbit(player);
        });
        ctx.get().setPacketHandled(true);
    }
}
