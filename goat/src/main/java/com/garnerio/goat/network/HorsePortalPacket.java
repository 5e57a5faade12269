/*
 * Server-side handler for horse portal requests, where action selects list, add, teleport or
 * remove. The sender must pass the horse alliance and page checks. Portals are then loaded through
 * HorsePortalManager.loadFromPlayer, the action runs, and horse particles are shown. Listing,
 * adding and successful removal reply with a HorsePortalListPacket sent only to that player.
 */
package com.garnerio.goat.network;

import com.garnerio.goat.util.AllianceParticles;
import com.garnerio.goat.util.HorsePortalManager;
import com.garnerio.goat.util.IlliasPowerpage;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/** action: 0 list, 1 add, 2 teleport, 3 remove */
public class HorsePortalPacket {
    public final int action;
    public final String nameOrId;
    public final double x, y, z;

    public HorsePortalPacket(int action, String nameOrId, double x, double y, double z) {
        this.action = action;
        // A null name becomes an empty string so encode always has a string to write. x, y and z
        // are sent even for actions that ignore them.
        this.nameOrId = nameOrId == null ? "" : nameOrId;
        this.x = x; this.y = y; this.z = z;
    }

    public static void encode(HorsePortalPacket msg, FriendlyByteBuf buf) {
        buf.m_130130_(msg.action);
        buf.m_130072_(msg.nameOrId, 64);
        buf.writeDouble(msg.x); buf.writeDouble(msg.y); buf.writeDouble(msg.z);
    }

    public static HorsePortalPacket decode(FriendlyByteBuf buf) {
        return new HorsePortalPacket(buf.m_130242_(), buf.m_130136_(64), buf.readDouble(), buf.readDouble(), buf.readDouble());
    }

    public static void handle(HorsePortalPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;
            if (!IlliasPowerpage.canUseAbility(player, IlliasPowerpage.hasHorseAlliance(player))) return;
            if (!IlliasPowerpage.isHorsePage(player)) return;

            // Runs before the switch for every action, including list and unknown ones.
            HorsePortalManager.loadFromPlayer(player);
            switch (msg.action) {
                case 0 -> sendList(player);
                case 1 -> {
                    // The portal is stored at the coordinates the packet carries.
                    HorsePortalManager.Portal p = HorsePortalManager.add(player, msg.nameOrId, msg.x, msg.y, msg.z);
                    player.m_5661_(Component.m_237110_("message.goatalliance.horse_portal_added", p.name), true);
                    player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_11859_, SoundSource.PLAYERS, 0.8f, 1.2f);
                    sendList(player);
                }
                case 2 -> {
                    HorsePortalManager.Portal p = HorsePortalManager.find(player, msg.nameOrId);
                    // This return leaves the queued lambda, so a missing portal also skips the
                    // particles at the end.
                    if (p == null) { player.m_5661_(Component.m_237115_("message.goatalliance.horse_portal_missing"), true); return; }
                    HorsePortalManager.teleport(player, p);
                    // The position is read after teleport returns, so the sound is placed where
                    // the player now stands.
                    player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_11852_, SoundSource.PLAYERS, 1f, 1f);
                    player.m_5661_(Component.m_237110_("message.goatalliance.horse_portal_tp", p.name), true);
                }
                case 3 -> {
                    // A failed remove is silent and sends no list, though the particles still
                    // play.
                    if (HorsePortalManager.remove(player, msg.nameOrId)) {
                        player.m_5661_(Component.m_237115_("message.goatalliance.horse_portal_removed"), true);
                        sendList(player);
                    }
                }
                // Unknown actions do nothing here but still reach the particles below.
                default -> {}
            }
            AllianceParticles.horse(player);
        });
        ctx.get().setPacketHandled(true);
    }

    private static void sendList(ServerPlayer player) {
        List<HorsePortalManager.Portal> list = HorsePortalManager.get(player.m_20148_());
        List<HorsePortalListPacket.Entry> entries = new ArrayList<>();
        for (HorsePortalManager.Portal p : list)
            entries.add(new HorsePortalListPacket.Entry(p.id, p.name, p.x, p.y, p.z, p.dimension.m_135782_().toString()));
        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new HorsePortalListPacket(entries));
    }
}
