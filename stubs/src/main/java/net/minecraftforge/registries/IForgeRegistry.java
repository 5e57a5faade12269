// Stand-in for Forge 1.20.1 net.minecraftforge.registries.IForgeRegistry: Forge's view of a registry (ids both ways).
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Set;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Only part of Forge's interface: getEntries, tags and delegates are absent.
 */
public interface IForgeRegistry<V> extends Iterable<V> {
    void register(String id, V value);

    void register(ResourceLocation id, V value);

    ResourceLocation getKey(V value);

    V getValue(ResourceLocation id);

    boolean containsKey(ResourceLocation id);

    boolean containsValue(V value);

    Collection<V> getValues();

    Set<ResourceLocation> getKeys();

    ResourceKey<? extends Registry<V>> getRegistryKey();
}
