/*
 * Keeps two maps of named marks as one SavedData object looked up by name on the server: entity
 * marks keyed by the entity UUID, and block marks keyed by their own UUID. get returns the stored
 * instance, using load or the no-argument constructor when it has to build one. load rebuilds both
 * maps from the 'entities' and 'blocks' lists, and m_7176_ writes them back under the same names.
 * Each mark class pairs save with a static load that reads the same keys, so renaming a key in one
 * means renaming it in the other. Each add calls m_77762_, and each remove calls it only when
 * something was removed.
 */
package com.garnerio.goat.util;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

public class BarkMarkStorage extends SavedData {
    private static final String DATA_NAME = "goatalliance_bark_marks";

    /**
     * A marked entity's position is stored as doubles under the keys eid, dim, x, y, z and name; a
     * null name is written as the empty string.
     */
    public static class EntityMark {
        public UUID entityId;
        public String dimension;
        public double x, y, z;
        public String name;

        public CompoundTag save() {
            CompoundTag t = new CompoundTag();
            t.m_128362_("eid", entityId);
            t.m_128359_("dim", dimension);
            t.m_128347_("x", x);
            t.m_128347_("y", y);
            t.m_128347_("z", z);
            t.m_128359_("name", name == null ? "" : name);
            return t;
        }

        public static EntityMark load(CompoundTag t) {
            EntityMark m = new EntityMark();
            m.entityId = t.m_128342_("eid");
            m.dimension = t.m_128461_("dim");
            m.x = t.m_128459_("x");
            m.y = t.m_128459_("y");
            m.z = t.m_128459_("z");
            m.name = t.m_128461_("name");
            return m;
        }
    }

    /**
     * The block position is stored as three ints, and the block state tag only when one is set.
     */
    public static class BlockMark {
        public UUID id;
        public String dimension;
        public BlockPos pos;
        public CompoundTag blockState;
        public String name;

        public CompoundTag save() {
            CompoundTag t = new CompoundTag();
            t.m_128362_("id", id);
            t.m_128359_("dim", dimension);
            // pos must be set before save, since a null pos throws here.
            t.m_128405_("x", pos.m_123341_());
            t.m_128405_("y", pos.m_123342_());
            t.m_128405_("z", pos.m_123343_());
            if (blockState != null) t.m_128365_("state", blockState);
            t.m_128359_("name", name == null ? "" : name);
            return t;
        }

        public static BlockMark load(CompoundTag t) {
            BlockMark m = new BlockMark();
            m.id = t.m_128342_("id");
            m.dimension = t.m_128461_("dim");
            m.pos = new BlockPos(t.m_128451_("x"), t.m_128451_("y"), t.m_128451_("z"));
            // load reads 'state' only when m_128441_ reports it, so a mark saved without a state
            // keeps blockState null.
            if (t.m_128441_("state")) m.blockState = t.m_128469_("state");
            m.name = t.m_128461_("name");
            return m;
        }
    }

    /**
     * Both maps are keyed by the mark's id, so marking the same id again replaces the earlier mark
     * instead of adding a second one.
     */
    private final Map<UUID, EntityMark> entities = new HashMap<>();
    private final Map<UUID, BlockMark> blocks = new HashMap<>();

    public static BarkMarkStorage get(MinecraftServer server) {
        return server.m_129783_().m_8895_()
                .m_164861_(BarkMarkStorage::load, BarkMarkStorage::new, DATA_NAME);
    }

    public static BarkMarkStorage load(CompoundTag tag) {
        BarkMarkStorage s = new BarkMarkStorage();
        ListTag el = tag.m_128437_("entities", 10);
        for (int i = 0; i < el.size(); i++) {
            EntityMark m = EntityMark.load(el.m_128728_(i));
            // If the saved list holds two marks with the same eid, only the last one read is kept.
            s.entities.put(m.entityId, m);
        }
        ListTag bl = tag.m_128437_("blocks", 10);
        for (int i = 0; i < bl.size(); i++) {
            BlockMark m = BlockMark.load(bl.m_128728_(i));
            s.blocks.put(m.id, m);
        }
        return s;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag el = new ListTag();
        for (EntityMark m : entities.values()) el.add(m.save());
        tag.m_128365_("entities", el);
        ListTag bl = new ListTag();
        for (BlockMark m : blocks.values()) bl.add(m.save());
        tag.m_128365_("blocks", bl);
        return tag;
    }

    public void markEntity(EntityMark m) {
        entities.put(m.entityId, m);
        m_77762_();
    }

    public void markBlock(BlockMark m) {
        blocks.put(m.id, m);
        m_77762_();
    }

    /**
     * Returns the removed mark, or null when no mark had that id, in which case m_77762_ is not
     * called.
     */
    public EntityMark removeEntity(UUID id) {
        EntityMark m = entities.remove(id);
        if (m != null) m_77762_();
        return m;
    }

    public BlockMark removeBlock(UUID id) {
        BlockMark m = blocks.remove(id);
        if (m != null) m_77762_();
        return m;
    }

    /**
     * Both methods return the maps' live values views, not copies, so later changes show through,
     * and removing through a view skips m_77762_.
     */
    public Collection<EntityMark> allEntities() { return entities.values(); }
    public Collection<BlockMark> allBlocks() { return blocks.values(); }

    public boolean hasEntity(UUID id) { return entities.containsKey(id); }
}
