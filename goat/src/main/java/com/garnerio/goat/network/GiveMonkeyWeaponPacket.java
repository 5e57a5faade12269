/*
 * Handles a client request that carries no data and flips whether the sender holds
 * ModItems.MONKEY_STAFF. handle queues the work, drops senders that pass neither hasMonkeyAlliance
 * nor hasGimmiAlliance, and calls toggle. toggle asks removeAll to clear every matching stack and
 * creates one new stack only when nothing was cleared.
 */
package com.garnerio.goat.network;

import com.garnerio.goat.init.ModItems;
import com.garnerio.goat.util.IlliasPowerpage;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

/** Real toggle: if monkey_staff is on the player, remove it; else give it. */
public class GiveMonkeyWeaponPacket {

    /**
     * The packet has no fields, so encode writes nothing and decode returns a fresh instance;
     * every decision is taken on the server from the sender alone.
     */
    public static void encode(GiveMonkeyWeaponPacket msg, FriendlyByteBuf buf) {}
    public static GiveMonkeyWeaponPacket decode(FriendlyByteBuf buf) { return new GiveMonkeyWeaponPacket(); }

    public static void handle(GiveMonkeyWeaponPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            if (!IlliasPowerpage.hasMonkeyAlliance(player) && !IlliasPowerpage.hasGimmiAlliance(player)) return;

            toggle(player);
        });
        // The flag is set right after queueing, before the queued toggle has run.
        ctx.get().setPacketHandled(true);
    }

    public static void toggle(ServerPlayer player) {
        Item item = ModItems.MONKEY_STAFF.get();

        // Removal takes priority: a player holding the staff in any slot loses every copy and gets
        // no new one in the same call.
        if (removeAll(player, item)) {
            player.m_5661_(Component.m_237115_("message.goatalliance.staff_removed"), true);
            return;
        }

        ItemStack st = new ItemStack(item);
        if (!player.m_150109_().m_36054_(st)) player.m_36176_(st, false);

        player.m_5661_(Component.m_237115_("message.goatalliance.staff_given"), true);
    }

    private static boolean removeAll(ServerPlayer player, Item item) {
        boolean removed = false;
        // Example: copies in slots 0 and 5 both match, both slots are set to ItemStack.f_41583_,
        // and true is returned, so the next request gives one staff.
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack st = player.m_150109_().m_8020_(i);
            if (!st.m_41619_() && st.m_150930_(item)) {
                player.m_150109_().m_6836_(i, ItemStack.f_41583_);
                removed = true;
            }
        }
        return removed;
    }
}
