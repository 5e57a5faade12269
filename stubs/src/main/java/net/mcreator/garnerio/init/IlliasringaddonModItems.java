// Stand-in for illiasringaddon's item registry (net.mcreator.garnerio.init.IlliasringaddonModItems), written from the
// add-on's registry ids: the eight page rings (pages 1..8) and the six icon rings.
package net.mcreator.garnerio.init;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import top.theillusivec4.curios.api.CuriosApi;

public class IlliasringaddonModItems {
    public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "illiasringaddon");

    /** Page rings in page order: index 0 is page 1 ... index 7 is page 8. */
    public static final String[] PAGE_RINGS = {
            "creation_alliance", "destruction_alliance", "transmission_alliance", "illusion_alliance",
            "action_alliance", "protection_alliance", "wolf_alliance", "spirit_alliance"};
    private static final String[] ICON_RINGS = {
            "ladybug_alliance", "cat_alliance", "fox_alliance", "butterfly_alliance", "bee_alliance", "turtle_alliance"};

    public static final Map<String, RegistryObject<Item>> ITEMS = new LinkedHashMap<>();
    static {
        for (String name : PAGE_RINGS) ITEMS.put(name, REGISTRY.register(name, () -> new Item(new Item.Properties().m_41487_(1))));
        for (String name : ICON_RINGS) ITEMS.put(name, REGISTRY.register(name, () -> new Item(new Item.Properties().m_41487_(1))));
    }

    /** The ring item of host page 1..8. */
    public static Item ringForPage(int page) {
        return ITEMS.get(PAGE_RINGS[page - 1]).get();
    }

    /** Whether the player carries the ring of host page 1..8, in the inventory or a Curios slot. */
    public static boolean carriesRing(Player player, int page) {
        Item ring = ringForPage(page);
        if (player.m_150109_().m_36063_(new ItemStack(ring))) return true;
        return CuriosApi.getCuriosInventory(player)
                .map(h -> h.findFirstCurio(s -> s.m_150930_(ring)).isPresent())
                .orElse(false);
    }
}
