package com.garnerio.goat.network;

import com.garnerio.goat.util.IlliasPowerpage;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class GoatPageSyncPacket {
    /**
     * Action codes: 2 clears the page to 0.0. Code 1 selects 10.0. Codes 3–17 select action + 8,
     * so 9 gives 17.0 for the snake page. Each of these needs the matching alliance.
     */
    private final int action;

    public GoatPageSyncPacket(int action) { this.action = action; }

    public static void encode(GoatPageSyncPacket msg, FriendlyByteBuf buf) { buf.m_130130_(msg.action); }

    /**
     * Reads the single varint that encode writes.
     */
    public static GoatPageSyncPacket decode(FriendlyByteBuf buf) { return new GoatPageSyncPacket(buf.m_130242_()); }

    public static void handle(GoatPageSyncPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;
            // A failed alliance check leaves the current page as it is. An unknown code such as 0
            // or 18 resets it to 0.0.
            switch (msg.action) {
                case 1 -> {
                    if (IlliasPowerpage.hasGoatAlliance(player)) IlliasPowerpage.set(player, 10.0);
                }
                case 2 -> IlliasPowerpage.set(player, 0.0);
                case 3 -> {
                    if (IlliasPowerpage.hasPigAlliance(player)) IlliasPowerpage.set(player, 11.0);
                }
                case 4 -> {
                    if (IlliasPowerpage.hasRoosterAlliance(player)) IlliasPowerpage.set(player, 12.0);
                }
                case 5 -> {
                    if (IlliasPowerpage.hasDogAlliance(player)) IlliasPowerpage.set(player, 13.0);
                }
                case 6 -> {
                    if (IlliasPowerpage.hasDragonAlliance(player)) IlliasPowerpage.set(player, 14.0);
                }
                case 7 -> {
                    if (IlliasPowerpage.hasPeacockAlliance(player)) IlliasPowerpage.set(player, 15.0);
                }
                case 8 -> {
                    if (IlliasPowerpage.hasTigerAlliance(player)) IlliasPowerpage.set(player, 16.0);
                }
                case 9 -> {
                    if (IlliasPowerpage.hasSnakeAlliance(player)) IlliasPowerpage.set(player, 17.0);
                }
                case 10 -> {
                    if (IlliasPowerpage.hasHorseAlliance(player)) IlliasPowerpage.set(player, 18.0);
                }
                case 11 -> {
                    if (IlliasPowerpage.hasMouseAlliance(player)) IlliasPowerpage.set(player, 19.0);
                }
                case 12 -> {
                    if (IlliasPowerpage.hasBullAlliance(player)) IlliasPowerpage.set(player, 20.0);
                }
                case 13 -> {
                    if (IlliasPowerpage.hasGimmiAlliance(player)) IlliasPowerpage.set(player, 21.0);
                }
                case 14 -> {
                    if (IlliasPowerpage.hasToadAlliance(player)) IlliasPowerpage.set(player, 22.0);
                }
                case 15 -> {
                    if (IlliasPowerpage.hasSpiderAlliance(player)) IlliasPowerpage.set(player, 23.0);
                }
                case 16 -> {
                    if (IlliasPowerpage.hasRabbitAlliance(player)) IlliasPowerpage.set(player, 24.0);
                }
                case 17 -> {
                    if (IlliasPowerpage.hasMonkeyAlliance(player)) IlliasPowerpage.set(player, 25.0);
                }
                default -> IlliasPowerpage.set(player, 0.0);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
