// Stand-in for Minecraft 1.20.1 net.minecraft.core.HolderGetter: looks registered values up by id (the registries implement it).
package net.minecraft.core;

import net.minecraft.resources.ResourceLocation;

public interface HolderGetter<T> {
    /** The value registered under id, or null. */
    T get(ResourceLocation id);
}
