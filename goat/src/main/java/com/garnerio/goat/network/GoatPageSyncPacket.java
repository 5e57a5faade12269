/*
 * Takes one page code sent by a client and, on the server thread, sets the sender's current
 * powerpage through IlliasPowerpage when the sender holds the alliance that code asks for. encode
 * and decode carry nothing but that code as a single varint, so the two must stay in step. handle
 * queues the change with enqueueWork so the player's state is touched on the main server thread,
 * then marks the packet handled straight away.
 */
package com.garnerio.goat.network;

import com.garnerio.goat.GoatAllianceMod;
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

    /**
     * Any int is accepted here; out-of-range codes are caught only by the switch default in
     * handle.
     */
    public GoatPageSyncPacket(int action) { this.action = action; }

    public static void encode(GoatPageSyncPacket msg, FriendlyByteBuf buf) { buf.m_130130_(msg.action); }

    /**
     * Reads the single varint that encode writes.
     */
    public static GoatPageSyncPacket decode(FriendlyByteBuf buf) { return new GoatPageSyncPacket(buf.m_130242_()); }

    public static void handle(GoatPageSyncPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // A missing sender means no server player sent the packet, so nothing is changed.
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;
            // A failed alliance check leaves the current page as it is. An unknown code such as 0
            // or 18 resets it to 0.0.
            switch (msg.action) {
                case 1 -> {
                    if (IlliasPowerpage.hasGoatAlliance(player)) IlliasPowerpage.set(player, GoatAllianceMod.GOAT_POWERPAGE);
                }
                // Clearing needs no alliance, so any sender can return to page 0.0 this way.
                case 2 -> IlliasPowerpage.set(player, 0.0);
                case 3 -> {
                    if (IlliasPowerpage.hasPigAlliance(player)) IlliasPowerpage.set(player, GoatAllianceMod.PIG_POWERPAGE);
                }
                case 4 -> {
                    if (IlliasPowerpage.hasRoosterAlliance(player)) IlliasPowerpage.set(player, GoatAllianceMod.ROOSTER_POWERPAGE);
                }
                case 5 -> {
                    if (IlliasPowerpage.hasDogAlliance(player)) IlliasPowerpage.set(player, GoatAllianceMod.DOG_POWERPAGE);
                }
                case 6 -> {
                    if (IlliasPowerpage.hasDragonAlliance(player)) IlliasPowerpage.set(player, GoatAllianceMod.DRAGON_POWERPAGE);
                }
                case 7 -> {
                    if (IlliasPowerpage.hasPeacockAlliance(player)) IlliasPowerpage.set(player, GoatAllianceMod.PEACOCK_POWERPAGE);
                }
                case 8 -> {
                    if (IlliasPowerpage.hasTigerAlliance(player)) IlliasPowerpage.set(player, GoatAllianceMod.TIGER_POWERPAGE);
                }
                case 9 -> {
                    if (IlliasPowerpage.hasSnakeAlliance(player)) IlliasPowerpage.set(player, GoatAllianceMod.SNAKE_POWERPAGE);
                }
                case 10 -> {
                    if (IlliasPowerpage.hasHorseAlliance(player)) IlliasPowerpage.set(player, GoatAllianceMod.HORSE_POWERPAGE);
                }
                case 11 -> {
                    if (IlliasPowerpage.hasMouseAlliance(player)) IlliasPowerpage.set(player, GoatAllianceMod.MOUSE_POWERPAGE);
                }
                case 12 -> {
                    if (IlliasPowerpage.hasBullAlliance(player)) IlliasPowerpage.set(player, GoatAllianceMod.BULL_POWERPAGE);
                }
                case 13 -> {
                    if (IlliasPowerpage.hasGimmiAlliance(player)) IlliasPowerpage.set(player, GoatAllianceMod.GIMMI_POWERPAGE);
                }
                case 14 -> {
                    // Only the toad alliance opens this page, while GiveToadWeaponPacket also lets
                    // a gimmi alliance take the toad weapon.
                    if (IlliasPowerpage.hasToadAlliance(player)) IlliasPowerpage.set(player, GoatAllianceMod.TOAD_POWERPAGE);
                }
                case 15 -> {
                    if (IlliasPowerpage.hasSpiderAlliance(player)) IlliasPowerpage.set(player, GoatAllianceMod.SPIDER_POWERPAGE);
                }
                case 16 -> {
                    if (IlliasPowerpage.hasRabbitAlliance(player)) IlliasPowerpage.set(player, GoatAllianceMod.RABBIT_POWERPAGE);
                }
                case 17 -> {
                    if (IlliasPowerpage.hasMonkeyAlliance(player)) IlliasPowerpage.set(player, GoatAllianceMod.MONKEY_POWERPAGE);
                }
                // Negative codes land here too, so a code of -1 clears the page just as 2 does.
                default -> IlliasPowerpage.set(player, 0.0);
            }
        });
        // This runs right after queuing, before the lambda above has changed anything.
        ctx.get().setPacketHandled(true);
    }
}
