/*
 * Sends the list as a count followed by an id and a name for each entry, and the name is capped at
 * 64 characters when both writing and reading. On the client, the decoded list is passed to
 * ClientSide.run under the name "openRejoicing".
 */
package com.garnerio.goat.network;

import com.garnerio.goat.util.ClientSide;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/** S -> C: the list of rejoicing targets for the GUI. */
public class RejoicingListPacket {
    /**
     * Entries keep the order in which the server built them, and decode rebuilds them in the same
     * order.
     */
    private final List<Entry> entries;
    public static class Entry {
        public final UUID id; public final String name;
        public Entry(UUID id, String name) { this.id = id; this.name = name; }
    }

    public RejoicingListPacket(List<Entry> entries) { this.entries = entries; }

    public static void encode(RejoicingListPacket msg, FriendlyByteBuf buf) {
        buf.m_130130_(msg.entries.size());
        for (Entry e : msg.entries) {
            buf.m_130077_(e.id);
            buf.m_130072_(e.name, 64);
        }
    }

    public static RejoicingListPacket decode(FriendlyByteBuf buf) {
        int n = buf.m_130242_();
        // The list is presized to the received count.
        List<Entry> list = new ArrayList<>(n);
        for (int i = 0; i < n; i++) {
            list.add(new Entry(buf.m_130259_(), buf.m_130136_(64)));
        }
        return new RejoicingListPacket(list);
    }

    public static void handle(RejoicingListPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> ClientSide.run("openRejoicing", msg.entries));
        ctx.get().setPacketHandled(true);
    }
}
