// Stand-in for Minecraft 1.20.1 net.minecraft.world.item.crafting.Recipe: a recipe known by its id.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;

public interface Recipe<C extends Container> {
    /** getId */
    ResourceLocation m_6423_();
}
