// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.storage.DimensionDataStorage: a level's SavedData by name, kept in memory and saved as tags.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new LinkedHashMap<>();
    /** The saved tags by name (what would be on disk). */
    public final Map<String, CompoundTag> saved = new HashMap<>();

    /** computeIfAbsent: the loaded instance; else loads it from its saved tag; else creates it. */
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        SavedData data = cache.get(name);
        if (data == null) {
            CompoundTag tag = saved.get(name);
            data = tag != null ? load.apply(tag) : create.get();
            cache.put(name, data);
        }
        return (T) data;
    }

    /** Writes every dirty entry to its saved tag. */
    public void save() {
        cache.forEach((name, data) -> {
            if (data.m_77764_()) {
                saved.put(name, data.m_7176_(new CompoundTag()));
                data.m_77760_(false);
            }
        });
    }

    /** Saves, then forgets the loaded instances so the next access loads them from their tags. */
    public void reload() {
        save();
        cache.clear();
    }
}
