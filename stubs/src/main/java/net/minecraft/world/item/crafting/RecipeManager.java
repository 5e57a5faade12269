// Stand-in for Minecraft 1.20.1 net.minecraft.world.item.crafting.RecipeManager: the recipes found as data/<ns>/recipes/*.json on the class path.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

public class RecipeManager {
    private List<Recipe<?>> recipes;

    /** getRecipes: read once, on first use. */
    public Collection<Recipe<?>> m_44051_() {
        if (recipes == null) {
            List<Recipe<?>> list = new ArrayList<>();
            for (ResourceLocation file : ResourceManager.DATA.m_214159_("recipes", id -> id.m_135815_().endsWith(".json")).keySet()) {
                String p = file.m_135815_();
                ResourceLocation id = new ResourceLocation(file.m_135827_(), p.substring("recipes/".length(), p.length() - ".json".length()));
                // These recipes keep only the id taken from the file path, while the game parses
                // each file into a full typed recipe.
                list.add(() -> id);
            }
            recipes = Collections.unmodifiableList(list);
        }
        return recipes;
    }
}
