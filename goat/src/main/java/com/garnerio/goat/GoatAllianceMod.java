/*
 * Entry point of the goatalliance mod. Its constructor attaches each content registry from the
 * init package to the mod event bus, hooks a common-setup step that registers the network channel,
 * and registers the instance on the global Forge bus. It also holds sixteen numeric page constants
 * for the animal powers, numbered 10 through 25 with one step per animal.
 */
package com.garnerio.goat;

import com.garnerio.goat.init.ModBlockEntities;
import com.garnerio.goat.init.ModBlocks;
import com.garnerio.goat.init.ModCreativeTabs;
import com.garnerio.goat.init.ModEffects;
import com.garnerio.goat.init.ModEnchantments;
import com.garnerio.goat.init.ModEntities;
import com.garnerio.goat.init.ModItems;
import com.garnerio.goat.init.ModMenus;
import com.garnerio.goat.network.ModNetwork;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(GoatAllianceMod.MOD_ID)
public class GoatAllianceMod {
    public static final String MOD_ID = "goatalliance";

    // Номера страниц силы
    public static final double GOAT_POWERPAGE = 10;
    public static final double PIG_POWERPAGE = 11;
    public static final double ROOSTER_POWERPAGE = 12;
    public static final double DOG_POWERPAGE = 13;
    public static final double DRAGON_POWERPAGE = 14;
    public static final double PEACOCK_POWERPAGE = 15;
    public static final double TIGER_POWERPAGE = 16;
    public static final double SNAKE_POWERPAGE = 17;
    public static final double HORSE_POWERPAGE = 18;
    public static final double MOUSE_POWERPAGE = 19;
    public static final double BULL_POWERPAGE = 20;
    public static final double GIMMI_POWERPAGE = 21;
    public static final double TOAD_POWERPAGE = 22;

    public static final double SPIDER_POWERPAGE = 23;

    public static final double RABBIT_POWERPAGE = 24;

    // Обезьяна (страница 25)
    public static final double MONKEY_POWERPAGE = 25;



    public GoatAllianceMod() {
        // The registries below are attached to the mod-specific bus, not the global Forge bus.
        // This happens in the constructor so they are in place before registration runs during
        // loading.
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();

        ModItems.ITEMS.register(bus);
        ModBlocks.BLOCKS.register(bus);
        ModBlockEntities.BLOCK_ENTITIES.register(bus);
        ModEntities.ENTITIES.register(bus);
        ModMenus.MENUS.register(bus);
        ModEffects.EFFECTS.register(bus);
        ModEnchantments.ENCHANTMENTS.register(bus);
        ModCreativeTabs.TABS.register(bus);

        // commonSetup is called once during mod loading, through this bus.
        bus.addListener(this::commonSetup);

        MinecraftForge.EVENT_BUS.register(this);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // enqueueWork runs ModNetwork.register on the main thread after parallel setup. The
        // channel and its packets, such as the one RabbitPortalBlock sends, are therefore
        // registered from a single thread.
        event.enqueueWork(ModNetwork::register);
    }
}
