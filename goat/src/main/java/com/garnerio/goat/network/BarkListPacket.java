/*
 * Sends a list of tracked bark-marked items from server to client and hands it to the client-side
 * openBarkList action on the main thread. Each Entry records where a stack is: its source kind, an
 * optional UUID, a block position, a slot and a display label, built through one factory per kind.
 * encode and decode walk the entries in one fixed field order, so both must change together.
 */
package com.garnerio.goat.network;

import com.garnerio.goat.util.ClientSide;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class BarkListPacket {

    /**
     * The enum is sent by its ordinal, so reordering or inserting constants changes the meaning of
     * lists that are already encoded.
     */
    public enum SourceType { ITEM_ENTITY, PLAYER_INV, CONTAINER, MARKED_ENTITY, MARKED_BLOCK }

    public static class Entry {
        public final SourceType type;
        public final UUID sourceId;
        public final BlockPos pos;
        /**
         * slot is -1 for kinds that have no slot: item entities, marked entities and marked
         * blocks.
         */
        public final int slot;
        public final ItemStack stack;
        public final String locationLabel;

        private Entry(SourceType type, UUID sourceId, BlockPos pos, int slot, ItemStack stack, String locationLabel) {
            this.type = type;
            this.sourceId = sourceId;
            this.pos = pos;
            this.slot = slot;
            this.stack = stack;
            this.locationLabel = locationLabel;
        }

        public static Entry itemEntity(UUID id, ItemStack stack, BlockPos pos, String label) {
            return new Entry(SourceType.ITEM_ENTITY, id, pos, -1, stack, label);
        }
        public static Entry playerInv(UUID playerId, int slot, ItemStack stack, String label) {
            // Player-inventory entries use the origin as their position and wrap the given label
            // in a translated location text.
            return new Entry(SourceType.PLAYER_INV, playerId, BlockPos.f_121853_, slot, stack,
                    Component.m_237110_("message.goatalliance.bark_loc_player", label).getString());
        }
        public static Entry container(BlockPos pos, int slot, ItemStack stack, String label) {
            // Container entries have no UUID; encode sends that as an absent flag.
            return new Entry(SourceType.CONTAINER, null, pos, slot, stack, label);
        }

        public static Entry markedEntity(UUID id, ItemStack stack, BlockPos pos, String label) {
            return new Entry(SourceType.MARKED_ENTITY, id, pos, -1, stack, label);
        }
        public static Entry markedBlock(UUID id, ItemStack stack, BlockPos pos, String label) {
            return new Entry(SourceType.MARKED_BLOCK, id, pos, -1, stack, label);
        }
    }

    private final List<Entry> entries;
    public BarkListPacket(List<Entry> entries) { this.entries = entries; }

    public static void encode(BarkListPacket pkt, FriendlyByteBuf buf) {
        buf.m_130130_(pkt.entries.size());
        for (Entry e : pkt.entries) {
            buf.m_130068_(e.type);
            // A presence flag comes before the UUID so that a null id survives the round trip.
            buf.writeBoolean(e.sourceId != null);
            if (e.sourceId != null) buf.m_130077_(e.sourceId);
            // A null position is sent as the origin, so decoded entries never have a null
            // position.
            buf.m_130064_(e.pos != null ? e.pos : BlockPos.f_121853_);
            buf.m_130130_(e.slot);
            buf.m_130055_(e.stack);
            // Labels must fit within 64 characters, a limit that decode enforces on read as well.
            buf.m_130072_(e.locationLabel, 64);
        }
    }

    public static BarkListPacket decode(FriendlyByteBuf buf) {
        int n = buf.m_130242_();
        // The list is sized from the count read off the wire, and exactly that many entries are
        // then decoded.
        List<Entry> list = new ArrayList<>(n);
        for (int i = 0; i < n; i++) {
            SourceType type = buf.m_130066_(SourceType.class);
            boolean hasId = buf.readBoolean();
            UUID id = hasId ? buf.m_130259_() : null;
            BlockPos pos = buf.m_130135_();
            int slot = buf.m_130242_();
            ItemStack stack = buf.m_130267_();
            String label = buf.m_130136_(64);
            list.add(new Entry(type, id, pos, slot, stack, label));
        }
        return new BarkListPacket(list);
    }

    public static void handle(BarkListPacket pkt, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> ClientSide.run("openBarkList", pkt.entries));
        ctx.get().setPacketHandled(true);
    }
}
