// Stand-in for Minecraft 1.20.1 net.minecraft.world.item.SpawnEggItem: an item that spawns an entity type (the mod only tests for it).
package net.minecraft.world.item;

import net.minecraft.world.entity.EntityType;

public class SpawnEggItem extends Item {
    public SpawnEggItem(EntityType<?> type, int backgroundColor, int highlightColor, Properties props) {
        super(props);
    }
}
