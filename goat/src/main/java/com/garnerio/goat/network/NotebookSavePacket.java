/*
 * Saves a notebook's page texts from the client onto the notebook in the sender's main hand or off
 * hand. encode writes the hand flag, the page count and each page capped at 1024 characters.
 * decode reads back no more than NotebookItem.MAX_PAGES pages. The handler writes the pages onto
 * the held stack only if it is a NotebookItem.
 */
package com.garnerio.goat.network;

import com.garnerio.goat.item.NotebookItem;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class NotebookSavePacket {
    private final boolean mainHand;
    private final List<String> pages;

    public NotebookSavePacket(boolean mainHand, List<String> pages) {
        this.mainHand = mainHand;
        this.pages = pages;
    }

    public static void encode(NotebookSavePacket m, FriendlyByteBuf b) {
        b.writeBoolean(m.mainHand);
        b.m_130130_(m.pages.size());
        // Null pages are sent as empty strings, so the page count and order are kept.
        for (String p : m.pages) b.m_130072_(p == null ? "" : p, 1024);
    }
    public static NotebookSavePacket decode(FriendlyByteBuf b) {
        boolean main = b.readBoolean();
        int n = b.m_130242_();
        List<String> pages = new ArrayList<>();
        // The loop stops at whichever is smaller, the sent count or MAX_PAGES. The 1024 limit
        // matches the one in encode.
        for (int i = 0; i < n && i < NotebookItem.MAX_PAGES; i++) pages.add(b.m_130136_(1024));
        return new NotebookSavePacket(main, pages);
    }
    public static void handle(NotebookSavePacket m, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer p = ctx.get().getSender();
            if (p == null) return;
            InteractionHand hand = m.mainHand ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;
            ItemStack stack = p.m_21120_(hand);
            // If the player has switched items since sending, the save is dropped without a
            // message.
            if (!(stack.m_41720_() instanceof NotebookItem)) return;
            NotebookItem.setPages(stack, m.pages);
        });
        ctx.get().setPacketHandled(true);
    }
}
