// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.ItemLike: anything that names an item (items, blocks).
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    /** asItem */
    Item m_5456_();
}
