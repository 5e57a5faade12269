/*
 * Stores barked item stacks with their last known place, a label and a timestamp. Entries are
 * keyed by an id that ensureTracked also writes into the stack's own tag under
 * goatalliance_bark_id, so a stack that already carries an id replaces its existing entry instead
 * of adding one. A stack counts as barked when its tag holds the goatalliance_barked flag.
 * applyBarkTag sets that flag, and clearBark removes it along with the id. load and m_7176_ both
 * skip entries whose stack m_41619_ reports, so such entries never outlive a save.
 */
package com.garnerio.goat.util;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.saveddata.SavedData;

public class BarkStorage extends SavedData {
    private static final String DATA_NAME = "goatalliance_bark_storage";

    public static class BarkEntry {
        public UUID id;
        public ItemStack stack;
        public String dimension;
        public double x, y, z;
        public String label;
        public long lastUpdate;

        /**
         * Each field is written under a short key that load reads back; stack must be set before
         * save, because save calls m_41739_ on it.
         */
        public CompoundTag save() {
            CompoundTag t = new CompoundTag();
            t.m_128362_("id", id);
            t.m_128365_("stack", stack.m_41739_(new CompoundTag()));
            t.m_128359_("dim", dimension);
            t.m_128347_("x", x);
            t.m_128347_("y", y);
            t.m_128347_("z", z);
            t.m_128359_("label", label);
            t.m_128356_("ts", lastUpdate);
            return t;
        }

        public static BarkEntry load(CompoundTag t) {
            BarkEntry e = new BarkEntry();
            e.id = t.m_128342_("id");
            e.stack = ItemStack.m_41712_(t.m_128469_("stack"));
            e.dimension = t.m_128461_("dim");
            e.x = t.m_128459_("x");
            e.y = t.m_128459_("y");
            e.z = t.m_128459_("z");
            e.label = t.m_128461_("label");
            e.lastUpdate = t.m_128454_("ts");
            return e;
        }
    }

    private final Map<UUID, BarkEntry> entries = new HashMap<>();

    public static BarkStorage get(MinecraftServer server) {
        ServerLevel overworld = server.m_129783_();
        return overworld.m_8895_().m_164861_(BarkStorage::load, BarkStorage::new, DATA_NAME);
    }

    public static BarkStorage load(CompoundTag tag) {
        BarkStorage s = new BarkStorage();
        ListTag list = tag.m_128437_("entries", 10);
        for (int i = 0; i < list.size(); i++) {
            BarkEntry e = BarkEntry.load(list.m_128728_(i));
            // The same m_41619_ check as in m_7176_, so such entries are discarded when loading as
            // well as when saving.
            if (!e.stack.m_41619_()) s.entries.put(e.id, e);
        }
        return s;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag list = new ListTag();
        for (BarkEntry e : entries.values()) {
            if (!e.stack.m_41619_()) list.add(e.save());
        }
        tag.m_128365_("entries", list);
        return tag;
    }

    /**
     * Replaces any entry with the same id and calls m_77762_ every time.
     */
    public void put(BarkEntry e) { entries.put(e.id, e); m_77762_(); }
    public BarkEntry remove(UUID id) {
        BarkEntry e = entries.remove(id);
        if (e != null) m_77762_();
        return e;
    }
    public BarkEntry get(UUID id) { return entries.get(id); }
    public Collection<BarkEntry> all() { return entries.values(); }

    /**
     * Returns null for a stack that m_41619_ reports or that lacks the bark flag. Otherwise it
     * stores a new entry with the current position, label and level time, and returns the stack's
     * id.
     */
    public static UUID ensureTracked(ServerLevel level, ItemStack stack, double x, double y, double z, String label) {
        if (stack.m_41619_()) return null;
        if (!hasBark(stack)) return null;
        CompoundTag tag = stack.m_41784_();
        // Reuse the stack's id if it already has one, otherwise assign a new one
        UUID id;
        if (tag.m_128403_("goatalliance_bark_id")) {
            id = tag.m_128342_("goatalliance_bark_id");
        } else {
            id = UUID.randomUUID();
            tag.m_128362_("goatalliance_bark_id", id);
        }
        BarkStorage storage = get(level.m_7654_());
        BarkEntry e = new BarkEntry();
        e.id = id;
        // The id is written into the stack's tag before this point, so the stored entry is built
        // from a stack that already carries it; the entry holds the m_41777_ result, not the live
        // stack object.
        e.stack = stack.m_41777_();
        // The dimension is kept as a string built from the level's m_46472_ key.
        e.dimension = level.m_46472_().m_135782_().toString();
        e.x = x; e.y = y; e.z = z;
        e.label = label;
        e.lastUpdate = level.m_46467_();
        storage.put(e);
        return id;
    }

    /**
     * A stack is barked here only when goatalliance_barked in its tag is true; this is separate
     * from the enchantment check that BarkTracker.hasBark uses, so one stack can pass one test and
     * fail the other.
     */
    public static boolean hasBark(ItemStack stack) {
        return !stack.m_41619_() && stack.m_41782_() && stack.m_41783_().m_128471_("goatalliance_barked");
    }

    public static void applyBarkTag(ItemStack stack) {
        if (stack.m_41619_()) return;
        stack.m_41784_().m_128379_("goatalliance_barked", true);
    }

    /**
     * Removes the id and the flag; when m_128456_ then holds for what is left, m_41751_(null)
     * drops the tag from the stack.
     */
    public static void clearBark(ItemStack stack) {
        if (stack.m_41619_() || !stack.m_41782_()) return;
        CompoundTag tag = stack.m_41783_();
        if (tag.m_128403_("goatalliance_bark_id")) tag.m_128473_("goatalliance_bark_id");
        tag.m_128473_("goatalliance_barked");
        if (tag.m_128456_()) stack.m_41751_(null);
    }
}
