/*
 * List of horse portals sent to one player, each entry carrying an id, a name, a position and a
 * dimension string. encode writes a count followed by each entry's fields, and decode reads them
 * back in the same order. handle passes the list to ClientSide.run under the key "openHorsePortal"
 * on the queued work thread.
 */
package com.garnerio.goat.network;

import com.garnerio.goat.util.ClientSide;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class HorsePortalListPacket {
    public final List<Entry> entries;

    public static class Entry {
        public final String id, name, dim;
        public final double x, y, z;

        public Entry(String id, String name, double x, double y, double z, String dim) {
            this.id = id; this.name = name; this.x = x; this.y = y; this.z = z; this.dim = dim;
        }
    }

    public HorsePortalListPacket(List<Entry> entries) { this.entries = entries; }

    public static void encode(HorsePortalListPacket msg, FriendlyByteBuf buf) {
        // Field order and length limits (64, 64, 128) must match decode exactly, or every later
        // entry is misread.
        buf.m_130130_(msg.entries.size());
        for (Entry e : msg.entries) {
            buf.m_130072_(e.id, 64);
            buf.m_130072_(e.name, 64);
            buf.writeDouble(e.x);
            buf.writeDouble(e.y);
            buf.writeDouble(e.z);
            buf.m_130072_(e.dim, 128);
        }
    }

    public static HorsePortalListPacket decode(FriendlyByteBuf buf) {
        int n = buf.m_130242_();
        List<Entry> list = new ArrayList<>();
        for (int i = 0; i < n; i++)
            list.add(new Entry(buf.m_130136_(64), buf.m_130136_(64), buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.m_130136_(128)));
        return new HorsePortalListPacket(list);
    }

    public static void handle(HorsePortalListPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> ClientSide.run("openHorsePortal", msg.entries));
        ctx.get().setPacketHandled(true);
    }
}
