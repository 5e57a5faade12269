// Stand-in for Minecraft 1.20.1 net.minecraft.core.Registry: one id<->object map per kind, also serving as Forge's IForgeRegistry view.
package net.minecraft.core;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.*;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.tags.TagKey;
import net.minecraftforge.registries.IForgeRegistry;

public class Registry<T> implements IForgeRegistry<T>, HolderGetter<T>, Iterable<T> {
    private static final Map<ResourceKey<?>, Registry<?>> BY_KEY = new LinkedHashMap<>();
    private final ResourceKey<? extends Registry<T>> key;
    private final ResourceLocation defaultId;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();
    private final Map<ResourceLocation, Set<ResourceLocation>> tags = new HashMap<>();

    /** defaultId: the entry returned for unknown ids (the item registry's "air"), or null. */
    public Registry(ResourceKey<? extends Registry<T>> key, String defaultId) {
        this.key = key;
        this.defaultId = defaultId == null ? null : new ResourceLocation(defaultId);
        BY_KEY.put(key, this);
    }

    /** The registry named by this key, or null. */
    @SuppressWarnings("unchecked")
    public static <T> Registry<T> byKey(ResourceKey<? extends Registry<T>> key) {
        return (Registry<T>) BY_KEY.get(key);
    }

    /** register (static form): stores value under id; a second value for the same id is an error. */
    public static <V, T extends V> T m_122965_(Registry<V> registry, ResourceLocation id, T value) {
        registry.register(id, value);
        return value;
    }

    /** getKey */
    public ResourceLocation m_7981_(T value) {
        ResourceLocation id = byValue.get(value);
        return id == null ? defaultId : id;
    }

    /** get */
    public T m_7745_(ResourceLocation id) {
        T v = id == null ? null : byId.get(id);
        return v == null && defaultId != null ? byId.get(defaultId) : v;
    }

    /** keySet */
    public Set<ResourceLocation> m_6566_() { return Collections.unmodifiableSet(byId.keySet()); }

    /** stream: the entries in registration order. */
    public java.util.stream.Stream<T> m_123024_() { return byId.values().stream(); }

    /**
     * Returns the bare entry or null, with no fall-back to the default id; the game's
     * HolderGetter.get instead takes a ResourceKey and returns an optional holder.
     */
    @Override public T get(ResourceLocation id) { return byId.get(id); }

    @Override public Iterator<T> iterator() { return Collections.unmodifiableCollection(byId.values()).iterator(); }

    // ---- Forge view (IForgeRegistry) ----
    @Override public void register(ResourceLocation id, T value) {
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id + " in " + key);
        // Registration stays open for good here, whereas the game freezes its built-in registries
        // after startup and refuses later entries.
        byId.put(id, value);
        byValue.put(value, id);
    }

    @Override public void register(String id, T value) { register(new ResourceLocation(id), value); }

    @Override public ResourceLocation getKey(T value) { return m_7981_(value); }

    @Override public T getValue(ResourceLocation id) { return m_7745_(id); }

    @Override public boolean containsKey(ResourceLocation id) { return byId.containsKey(id); }

    @Override public boolean containsValue(T value) { return byValue.containsKey(value); }

    @Override public Collection<T> getValues() { return Collections.unmodifiableCollection(byId.values()); }

    @Override public Set<ResourceLocation> getKeys() { return m_6566_(); }

    @Override public ResourceKey<? extends Registry<T>> getRegistryKey() { return key; }

    /** Whether value is in the tag, read from data/<ns>/tags/<kind>s/<path>.json on the class path. */
    public boolean isInTag(TagKey<T> tag, T value) {
        ResourceLocation id = byValue.get(value);
        return id != null && tagMembers(tag.f_203868_(), new HashSet<>()).contains(id);
    }

    private Set<ResourceLocation> tagMembers(ResourceLocation tag, Set<ResourceLocation> seen) {
        Set<ResourceLocation> cached = tags.get(tag);
        if (cached != null) return cached;
        Set<ResourceLocation> out = new HashSet<>();
        if (!seen.add(tag)) return out;
        String dir = "tags/" + key.m_135782_().m_135815_() + "s/";
        Optional<Resource> res = ResourceManager.DATA.m_213713_(new ResourceLocation(tag.m_135827_(), dir + tag.m_135815_() + ".json"));
        if (res.isPresent()) {
            try (Reader r = new InputStreamReader(res.get().m_215507_(), StandardCharsets.UTF_8)) {
                JsonObject json = JsonParser.parseReader(r).getAsJsonObject();
                for (JsonElement e : json.getAsJsonArray("values")) {
                    String s = e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString();
                    if (s.startsWith("#")) out.addAll(tagMembers(new ResourceLocation(s.substring(1)), seen));
                    else out.add(new ResourceLocation(s));
                }
            } catch (Exception e) {
                throw new IllegalStateException("Bad tag file for " + tag, e);
            }
        }
        // Tags are read from the class path the first time they are asked for and kept for good;
        // the game binds every tag from data packs on each data reload.
        tags.put(tag, out);
        return out;
    }

    @Override public String toString() { return "Registry[" + key.m_135782_() + "]"; }
}
