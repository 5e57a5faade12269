/*
 * Gives or takes ModItems.RYCHKA for the player who sent the packet. The queued handler accepts
 * only senders with hasRoosterAlliance or hasGimmiAlliance. toggle then uses removeAll's result to
 * choose between removing and giving, and shows a matching message either way.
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

/** Real toggle: if rychka is on the player, remove it; else give it. */
public class GiveRoosterWeaponPacket {

    /**
     * The message has no contents: encode is empty and decode ignores the buffer.
     */
    public static void encode(GiveRoosterWeaponPacket msg, FriendlyByteBuf buf) {}
    public static GiveRoosterWeaponPacket decode(FriendlyByteBuf buf) { return new GiveRoosterWeaponPacket(); }

    public static void handle(GiveRoosterWeaponPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            if (!IlliasPowerpage.hasRoosterAlliance(player) && !IlliasPowerpage.hasGimmiAlliance(player)) return;

            toggle(player);
        });
        ctx.get().setPacketHandled(true);
    }

    public static void toggle(ServerPlayer player) {
        Item item = ModItems.RYCHKA.get();

        // Example: rychka in two slots gives two matches; both slots are emptied, true comes back,
        // and only the removal message is shown.
        if (removeAll(player, item)) {
            player.m_5661_(Component.m_237113_("§7Rychka removed"), true);
            return;
        }

        ItemStack st = new ItemStack(item);
        if (!player.m_150109_().m_36054_(st)) player.m_36176_(st, false);

        // Sent after the stack has been handed over, whichever of m_36054_ or m_36176_ took it.
        player.m_5661_(Component.m_237113_("§aRychka given"), true);
    }

    private static boolean removeAll(ServerPlayer player, Item item) {
        boolean removed = false;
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
