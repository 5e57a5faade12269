// Stand-in for nastyas_miracle_stones_mod's menu registry (net.mcreator.nastyasmiraclestonesmod.init
// .NastyasMiracleStonesModModMenus): the menu type toad_power_menu the add-on looks up.
package net.mcreator.nastyasmiraclestonesmod.init;

import net.mcreator.nastyasmiraclestonesmod.world.inventory.ToadPowerMenuMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class NastyasMiracleStonesModModMenus {
    public static final DeferredRegister<MenuType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "nastyas_miracle_stones_mod");

    public static final RegistryObject<MenuType<ToadPowerMenuMenu>> TOAD_POWER_MENU =
            REGISTRY.register("toad_power_menu", () -> IForgeMenuType.create(ToadPowerMenuMenu::new));
}
