// Stand-in for Minecraft 1.20.1 net.minecraft.world.item.ArmorMaterials: armor materials (the mod names leather).
package net.minecraft.world.item;

public enum ArmorMaterials {
    LEATHER
}
