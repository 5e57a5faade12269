/*
 * Records item entities whose stack carries ModEnchantments.BARK at a level above zero. Each
 * record holds the dimension, block position, a copy of the stack and the level time last seen,
 * keyed by entity UUID in one SavedData instance. onJoin records such an entity when it joins a
 * server level. onServerTick records those near each player every 40 ticks, and each call
 * overwrites the entity's previous record. retrieveEntity takes the item back out of the world: it
 * looks the entity up by id, then falls back to any enchanted item around the last position. Once
 * a record is found, it is removed on every return path.
 */
package com.garnerio.goat.util;

import com.garnerio.goat.init.ModEnchantments;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class BarkTracker extends SavedData {
    public static final String DATA_NAME = "goatalliance_bark_tracker";

    /**
     * The position is rounded to a BlockPos, so retrieveEntity can only search around the block
     * the item was in; the dimension is saved as a string and rebuilt into a ResourceKey on load.
     */
    public static class Record {
        public UUID entityId;
        public ResourceKey<Level> dimension;
        public BlockPos pos;
        public ItemStack stack;
        public long lastSeen;

        public CompoundTag save() {
            CompoundTag t = new CompoundTag();
            t.m_128362_("id", entityId);
            t.m_128359_("dim", dimension.m_135782_().toString());
            t.m_128405_("x", pos.m_123341_());
            t.m_128405_("y", pos.m_123342_());
            t.m_128405_("z", pos.m_123343_());
            t.m_128365_("stack", stack.m_41739_(new CompoundTag()));
            t.m_128356_("seen", lastSeen);
            return t;
        }

        public static Record load(CompoundTag t) {
            Record r = new Record();
            r.entityId = t.m_128342_("id");
            r.dimension = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(t.m_128461_("dim")));
            r.pos = new BlockPos(t.m_128451_("x"), t.m_128451_("y"), t.m_128451_("z"));
            r.stack = ItemStack.m_41712_(t.m_128469_("stack"));
            r.lastSeen = t.m_128454_("seen");
            return r;
        }
    }

    private final Map<UUID, Record> records = new HashMap<>();

    public static BarkTracker get(ServerLevel level) {
        // Whatever level is passed, the instance comes from m_129783_'s data storage, so every
        // dimension shares one tracker.
        return level.m_7654_().m_129783_().m_8895_()
                .m_164861_(BarkTracker::load, BarkTracker::new, DATA_NAME);
    }

    public static BarkTracker load(CompoundTag tag) {
        BarkTracker data = new BarkTracker();
        ListTag list = tag.m_128437_("items", 10);
        for (int i = 0; i < list.size(); i++) {
            Record r = Record.load(list.m_128728_(i));
            if (!r.stack.m_41619_()) data.records.put(r.entityId, r);
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag list = new ListTag();
        // Unlike load, this writes every record without the m_41619_ check, so a record with an
        // empty stack is saved and then dropped on the next load.
        for (Record r : records.values()) list.add(r.save());
        tag.m_128365_("items", list);
        return tag;
    }

    /**
     * Ignores items without the enchantment; otherwise it replaces any record for this entity, so
     * pos and lastSeen move forward each time the entity is seen.
     */
    public void track(ItemEntity ie) {
        if (!hasBark(ie.m_32055_())) return;
        Record r = new Record();
        r.entityId = ie.m_20148_();
        r.dimension = ie.m_9236_().m_46472_();
        r.pos = ie.m_20183_();
        r.stack = ie.m_32055_().m_41777_();
        r.lastSeen = ie.m_9236_().m_46467_();
        records.put(r.entityId, r);
        m_77762_();
    }

    public void untrack(UUID id) {
        // m_77762_ is called only when a record was actually removed.
        if (records.remove(id) != null) m_77762_();
    }

    /**
     * Returns the live values view of the map, not a copy.
     */
    public Collection<Record> all() { return records.values(); }
    public Record get(UUID id) { return records.get(id); }

    /**
     * Barked here means a BARK enchantment level above zero through EnchantmentHelper, not the
     * goatalliance_barked tag flag that BarkStorage.hasBark reads.
     */
    public static boolean hasBark(ItemStack stack) {
        return !stack.m_41619_() && EnchantmentHelper.m_44843_(ModEnchantments.BARK.get(), stack) > 0;
    }

    /**
     * Consumes the record on every path where one exists. An unknown id, or an item found neither
     * by its id nor near its last position, returns ItemStack.f_41583_.
     */
    public ItemStack retrieveEntity(MinecraftServer server, UUID id) {
        Record r = records.get(id);
        if (r == null) return ItemStack.f_41583_;
        // A dimension the server does not return a level for falls back to m_129783_'s level,
        // which is then searched at the recorded coordinates.
        ServerLevel level = server.m_129880_(r.dimension);
        if (level == null) level = server.m_129783_();
        // Load the chunk so the entity can be looked up
        level.m_46745_(r.pos);
        Entity e = level.m_8791_(id);
        // The enchantment is checked again because the stack may have changed since it was
        // recorded; the stack is copied with m_41777_ before the entity is removed with m_146870_.
        if (e instanceof ItemEntity ie && hasBark(ie.m_32055_())) {
            ItemStack taken = ie.m_32055_().m_41777_();
            ie.m_146870_();
            untrack(id);
            return taken;
        }
        // Fall back to any barked item near the last known position
        AABB box = new AABB(r.pos).m_82400_(3.0);
        Iterator<ItemEntity> it = level.m_6443_(ItemEntity.class, box, ent -> hasBark(ent.m_32055_())).iterator();
        if (it.hasNext()) {
            ItemEntity nearby = it.next();
            ItemStack taken = nearby.m_32055_().m_41777_();
            UUID old = nearby.m_20148_();
            nearby.m_146870_();
            // Both the found entity's own record and the requested one are dropped, because the
            // returned stack may come from a different entity than id.
            untrack(old);
            untrack(id);
            return taken;
        }
        // Otherwise nothing is handed back: the entity may not be loaded yet, and it is tracked
        // again when it joins its level.
        untrack(id);
        return ItemStack.f_41583_;
    }

    @SubscribeEvent
    public static void onJoin(EntityJoinLevelEvent event) {
        // Returns on m_5776_ so that only joins that pass this check reach the cast to ServerLevel
        // below.
        if (event.getLevel().m_5776_()) return;
        if (event.getEntity() instanceof ItemEntity ie && hasBark(ie.m_32055_())) {
            get((ServerLevel) event.getLevel()).track(ie);
        }
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        // Runs only in the END phase and when m_129921_ is a multiple of 40, e.g. at 40 and 80 but
        // not at 41 through 79.
        if (event.getServer().m_129921_() % 40 != 0) return;
        MinecraftServer server = event.getServer();
        // One tracker is fetched once and shared across all players, since get resolves to the
        // same instance for every level.
        BarkTracker tracker = get(server.m_129783_());
        for (ServerPlayer sp : server.m_6846_().m_11314_()) {
            // Each player's own level is scanned, so items in any dimension that has a player get
            // fresh records, with overlapping players simply retracking the same entity.
            ServerLevel level = sp.m_284548_();
            for (ItemEntity ie : level.m_6443_(ItemEntity.class, sp.m_20191_().m_82400_(64.0), e -> hasBark(e.m_32055_()))) {
                tracker.track(ie);
            }
        }
    }
}
