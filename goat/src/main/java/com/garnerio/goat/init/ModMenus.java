/*
 * Registers four menu types under the goatalliance namespace, each wrapped by
 * IForgeMenuType.create, so the client-side constructor receives the extra buffer that the server
 * writes when it opens the screen.
 */
package com.garnerio.goat.init;

import com.garnerio.goat.menu.AllianceMakerMenu;
import com.garnerio.goat.menu.BotMenu;
import com.garnerio.goat.menu.FlashStorageMenu;
import com.garnerio.goat.menu.TrashCanMenu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModMenus {
  public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "goatalliance");

  /**
   * When FleshkaAndPcItem opens this menu, that buffer holds a single boolean, true for the main
   * hand and false for the off hand.
   */
  public static final RegistryObject<MenuType<FlashStorageMenu>> FLASH_STORAGE =
    MENUS.register("flash_storage", () -> IForgeMenuType.create(FlashStorageMenu::new));

  public static final RegistryObject<MenuType<TrashCanMenu>> TRASH_CAN =
    MENUS.register("trash_can", () -> IForgeMenuType.create(TrashCanMenu::new));

  public static final RegistryObject<MenuType<BotMenu>> BOT =
    MENUS.register("bot", () -> IForgeMenuType.create(BotMenu::new));

  public static final RegistryObject<MenuType<AllianceMakerMenu>> ALLIANCE_MAKER =
    MENUS.register("alliance_maker", () -> IForgeMenuType.create(AllianceMakerMenu::new));
}
