// Stand-in for crowmiraculous's item registry (net.mcreator.crowmiraculous.init.CrowMiraculousModItems): the three crow
// weapons the add-on names by registry id.
package net.mcreator.crowmiraculous.init;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class CrowMiraculousModItems {
    public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "crowmiraculous");

    public static final RegistryObject<Item> CROW_WEAPON = REGISTRY.register("crow_weapon", () -> new Item(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> CROW_WEAPON_CROOK = REGISTRY.register("crow_weapon_crook", () -> new Item(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> CROW_WEAPON_ORB = REGISTRY.register("crow_weapon_orb", () -> new Item(new Item.Properties().m_41487_(1)));
}
