// Stand-in for nastyas_miracle_stones_mod's item registry (net.mcreator.nastyasmiraclestonesmod.init
// .NastyasMiracleStonesModModItems), written from the registry ids the add-on names: miracle stones, weapons, fans.
package net.mcreator.nastyasmiraclestonesmod.init;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class NastyasMiracleStonesModModItems {
    public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "nastyas_miracle_stones_mod");

    private static final String[] NAMES = {
            "ladybug_miracle", "cat_miracle", "fox_miracle", "butterfly_miracle", "bee_miracle", "turtle_miracle",
            "wolf_miracle", "spirit_miracle", "peacock_miracle", "snake_miracle", "toad_miracle", "spider_miracle",
            "toad_camo", "peacock_feather", "amok",
            "peacock_fan_1", "peacock_fan_2", "peacock_fan_3", "peacock_fan_4", "peacock_fan_5",
            "peacock_fan_1_closed", "peacock_fan_2_closed", "peacock_fan_3_closed", "peacock_fan_4_closed",
            "peacock_fan_5_closed", "peacock_box_acces",
            "snake_lyre_1", "spider_fan", "toad_sword", "yoyo_classic", "cat_staff_black", "flute_rena_rouge",
            "butterfly_cane_hawkmoth", "bee_spinning_top_1", "wolf_spear", "spirit_ball", "turtle_shield_1"};

    public static final Map<String, RegistryObject<Item>> ITEMS = new LinkedHashMap<>();
    static {
        for (String name : NAMES) {
            int stack = name.equals("peacock_feather") || name.equals("toad_camo") ? 64 : 1;
            ITEMS.put(name, REGISTRY.register(name, () -> new Item(new Item.Properties().m_41487_(stack))));
        }
    }

    public static Item item(String name) {
        return ITEMS.get(name).get();
    }

    public static boolean carries(Player player, String name) {
        return player.m_150109_().m_36063_(new ItemStack(item(name)));
    }
}
