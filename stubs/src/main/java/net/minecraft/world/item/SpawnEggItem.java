// Stand-in for Minecraft 1.20.1 net.minecraft.world.item.SpawnEggItem: an item that spawns an entity type (the mod only tests for it).
package net.minecraft.world.item;


public abstract class SpawnEggItem extends Item {
    /** The headless game has no spawn eggs. */
    private SpawnEggItem() { super(new Properties()); }
}
