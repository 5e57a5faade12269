/*
 * Toggles ModItems.RABBIT_UMBRELLA on the server for the sender of an empty packet. handle queues
 * the work, ignores a null sender or one lacking both hasRabbitAlliance and hasGimmiAlliance, and
 * calls toggle. toggle removes every umbrella through removeAll, or otherwise builds one new stack
 * and sends the given message.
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

public class GiveRabbitWeaponPacket {

    public static void encode(GiveRabbitWeaponPacket msg, FriendlyByteBuf buf) {}
    public static GiveRabbitWeaponPacket decode(FriendlyByteBuf buf) { return new GiveRabbitWeaponPacket(); }

    public static void handle(GiveRabbitWeaponPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            if (!IlliasPowerpage.hasRabbitAlliance(player) && !IlliasPowerpage.hasGimmiAlliance(player)) return;

            toggle(player);
        });
        // Set at once after queueing; the handled flag does not wait for toggle to finish.
        ctx.get().setPacketHandled(true);
    }

    public static void toggle(ServerPlayer player) {
        Item item = ModItems.RABBIT_UMBRELLA.get();

        if (removeAll(player, item)) {
            player.m_5661_(Component.m_237115_("message.goatalliance.umbrella_removed"), true);
            return;
        }

        // Built only after removeAll found no umbrella, so a single call never leaves a fresh
        // umbrella beside an old one.
        ItemStack st = new ItemStack(item);
        if (!player.m_150109_().m_36054_(st)) player.m_36176_(st, false);

        player.m_5661_(Component.m_237115_("message.goatalliance.umbrella_given"), true);
    }

    private static boolean removeAll(ServerPlayer player, Item item) {
        boolean removed = false;
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack st = player.m_150109_().m_8020_(i);
            // Each match is overwritten with ItemStack.f_41583_, and the scan goes on to check the
            // rest of the slots.
            if (!st.m_41619_() && st.m_150930_(item)) {
                player.m_150109_().m_6836_(i, ItemStack.f_41583_);
                removed = true;
            }
        }
        return removed;
    }
}
