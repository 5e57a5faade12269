/*
 * Lets a client ask the server to switch ModItems.MOUSE_ROPE on or off for its sender, with
 * nothing in the packet itself. handle queues work that ends when the sender is null or lacks both
 * hasMouseAlliance and hasGimmiAlliance, and passes every other sender to toggle. toggle removes
 * the rope through removeAll, or otherwise builds one stack and reports it.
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

/** Real toggle: if mouse_rope is on the player, remove it; else give it. */
public class GiveMouseWeaponPacket {

    public static void encode(GiveMouseWeaponPacket msg, FriendlyByteBuf buf) {}
    public static GiveMouseWeaponPacket decode(FriendlyByteBuf buf) { return new GiveMouseWeaponPacket(); }

    public static void handle(GiveMouseWeaponPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            // getSender yields null for a packet that no player sent, and the queued work then
            // does nothing.
            if (player == null) return;

            if (!IlliasPowerpage.hasMouseAlliance(player) && !IlliasPowerpage.hasGimmiAlliance(player)) return;

            toggle(player);
        });
        ctx.get().setPacketHandled(true);
    }

    public static void toggle(ServerPlayer player) {
        Item item = ModItems.MOUSE_ROPE.get();

        if (removeAll(player, item)) {
            player.m_5661_(Component.m_237113_("§7Jump rope removed"), true);
            return;
        }

        ItemStack st = new ItemStack(item);
        // m_36176_ is reached only when m_36054_ returns false for the new stack.
        if (!player.m_150109_().m_36054_(st)) player.m_36176_(st, false);

        player.m_5661_(Component.m_237113_("§aJump rope given"), true);
    }

    private static boolean removeAll(ServerPlayer player, Item item) {
        boolean removed = false;
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack st = player.m_150109_().m_8020_(i);
            // A slot counts only when it is non-empty and m_150930_ holds for the rope; each such
            // slot is replaced, not just the first.
            if (!st.m_41619_() && st.m_150930_(item)) {
                player.m_150109_().m_6836_(i, ItemStack.f_41583_);
                removed = true;
            }
        }
        return removed;
    }
}
