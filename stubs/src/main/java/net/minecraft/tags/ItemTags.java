// Stand-in for Minecraft 1.20.1 net.minecraft.tags.ItemTags (+ Forge's create): item tags.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class ItemTags {
    private ItemTags() {}

    public static TagKey<Item> create(ResourceLocation name) { return TagKey.m_203882_(Registries.f_256913_, name); }
}
