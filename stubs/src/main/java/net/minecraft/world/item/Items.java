// Stand-in for Minecraft 1.20.1 net.minecraft.world.item.Items: the vanilla items the mod names, registered under minecraft ids.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;

public final class Items {
    /** AIR */
    public static final Item f_41852_ = reg("air", new Item(new Item.Properties()));
    /** STONE */
    public static final Item f_41905_ = reg("stone", new Item(new Item.Properties()));
    /** GOLD_BLOCK */
    public static final Item f_41912_ = reg("gold_block", new Item(new Item.Properties()));
    /** FEATHER */
    public static final Item f_42402_ = reg("feather", new Item(new Item.Properties()));
    /** DIAMOND */
    public static final Item f_42415_ = reg("diamond", new Item(new Item.Properties()));
    /** IRON_INGOT */
    public static final Item f_42416_ = reg("iron_ingot", new Item(new Item.Properties()));
    /** GOLD_INGOT */
    public static final Item f_42417_ = reg("gold_ingot", new Item(new Item.Properties()));
    /** NETHERITE_INGOT */
    public static final Item f_42418_ = reg("netherite_ingot", new Item(new Item.Properties().m_41486_()));
    /** BONE */
    public static final Item f_42500_ = reg("bone", new Item(new Item.Properties()));
    /** GOLD_NUGGET */
    public static final Item f_42587_ = reg("gold_nugget", new Item(new Item.Properties()));

    static {
        // A plain vanilla food (nothing of the mod names it), so what lists the foods has one.
        reg("apple", new Item(new Item.Properties().m_41489_(new FoodProperties(4, 0.3F))));
        // A plain vanilla helmet: worn on the head, as the villains' masks tag (data/forge) names it.
        reg("leather_helmet", new ArmorItem(ArmorMaterials.LEATHER, ArmorItem.Type.HELMET, new Item.Properties()));
    }

    private Items() {}

    private static Item reg(String name, Item item) {
        return Registry.m_122965_(BuiltInRegistries.f_257033_, new ResourceLocation("minecraft", name), item);
    }
}
