/*
 * Serves two tiger actions for a player on the tiger page. Action 0 gives a tiger sphere carrying
 * the stored power, and action 1 stores a new power clamped to 1–10. Any other action value
 * changes nothing, but the particles still play once the checks pass.
 */
package com.garnerio.goat.network;

import com.garnerio.goat.init.ModItems;
import com.garnerio.goat.item.TigerSphereItem;
import com.garnerio.goat.util.AllianceParticles;
import com.garnerio.goat.util.IlliasPowerpage;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class TigerPacket {

    private final int action;
    private final int power;

    public TigerPacket(int action, int power) {
        this.action = action;
        this.power = power;
    }

    /**
     * Action is written before power, and decode reads them in the same order.
     */
    public static void encode(TigerPacket msg, FriendlyByteBuf buf) {
        buf.m_130130_(msg.action);
        buf.m_130130_(msg.power);
    }

    public static TigerPacket decode(FriendlyByteBuf buf) {
        return new TigerPacket(buf.m_130242_(), buf.m_130242_());
    }

    public static void handle(TigerPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            if (!IlliasPowerpage.canUseAbility(player, IlliasPowerpage.hasTigerAlliance(player))) return;
            if (!IlliasPowerpage.isTigerPage(player)) return; // use active page

            if (msg.action == 0) {
                ItemStack sphere = new ItemStack(ModItems.TIGER_SPHERE.get());
                // The sphere's power comes from persistent data, not from this packet. A stored
                // value below 1 falls back to 3: 0 gives 3, while 7 stays 7.
                int power = player.getPersistentData().m_128451_("goatalliance_tiger_power");
                if (power < 1) power = 3;
                TigerSphereItem.setPower(sphere, power);
                if (!player.m_150109_().m_36054_(sphere)) player.m_36176_(sphere, false);
                player.m_5661_(Component.m_237110_("message.goatalliance.tiger_sphere", power), true);
            } else if (msg.action == 1) {
                // Clamped to 1–10: 15 becomes 10, and 0 or -4 becomes 1.
                int power = Math.max(1, Math.min(10, msg.power));
                player.getPersistentData().m_128405_("goatalliance_tiger_power", power);
                player.m_5661_(Component.m_237110_("message.goatalliance.tiger_power", power), true);
            }

            AllianceParticles.tiger(player);
        });
        ctx.get().setPacketHandled(true);
    }
}
