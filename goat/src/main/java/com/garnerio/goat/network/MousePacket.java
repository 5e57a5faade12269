/*
 * Carries a client command for the mouse multitude ability: an action code and an integer
 * argument, written and read in that order. The handler requires that the sender passes the mouse
 * alliance ability check and is on the mouse page. It then dispatches on the action and plays
 * mouse particles afterwards.
 */
package com.garnerio.goat.network;

import com.garnerio.goat.util.AllianceParticles;
import com.garnerio.goat.util.IlliasPowerpage;
import com.garnerio.goat.util.MouseMultitudeManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class MousePacket {
    public final int action;
    public final int value;
    /**
     * The no-argument form sends action 0, which lands in the default toggle branch.
     */
    public MousePacket() {
        this(0, 0);
    }

    public MousePacket(int action, int value) {
        this.action = action;
        this.value = value;
    }

    public static void encode(MousePacket m, FriendlyByteBuf buf) {
        buf.m_130130_(m.action);
        buf.m_130130_(m.value);
    }

    public static MousePacket decode(FriendlyByteBuf buf) {
        return new MousePacket(buf.m_130242_(), buf.m_130242_());
    }

    public static void handle(MousePacket m, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;
            if (!IlliasPowerpage.canUseAbility(player, IlliasPowerpage.hasMouseAlliance(player))) return;
            if (!IlliasPowerpage.isMousePage(player)) return;

            // Only action 1 uses value, as the clone count. Action 2 switches body, and every
            // other code, 0 included, toggles the ability.
            switch (m.action) {
                case 1 -> MouseMultitudeManager.setCloneCount(player, m.value);
                case 2 -> MouseMultitudeManager.switchBody(player);
                default -> MouseMultitudeManager.toggle(player);
            }
            AllianceParticles.mouse(player);
        });
        ctx.get().setPacketHandled(true);
    }
}
