package com.garnerio.goat.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeTabs {
	/**
	 * Entries are created under this namespace, so the tab below gets the id goatalliance:main.
	 */
	public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.f_279569_,
			"goatalliance");

	/**
	 * Items appear in the tab in the order of the calls below. Each get() runs only when the tab
	 * contents are built, so every listed item must already be registered by then.
	 */
	public static final RegistryObject<CreativeModeTab> MAIN = TABS.register("main",
			() -> CreativeModeTab.builder()
					.m_257941_(Component.m_237113_("Illia Rings+"))
					.m_257737_(() -> new ItemStack(ModItems.SNAKE_ALLIANCE.get()))
					.m_257501_((params, out) -> {
						// ALLIANCE
						out.m_246326_(ModItems.GOAT_ALLIANCE.get());
						out.m_246326_(ModItems.PIG_ALLIANCE.get());
						out.m_246326_(ModItems.ROOSTER_ALLIANCE.get());
						out.m_246326_(ModItems.DOG_ALLIANCE.get());
						out.m_246326_(ModItems.DRAGON_ALLIANCE.get());
						out.m_246326_(ModItems.PEACOCK_ALLIANCE.get());
						out.m_246326_(ModItems.TIGER_ALLIANCE.get());
						out.m_246326_(ModItems.SNAKE_ALLIANCE.get());
						out.m_246326_(ModItems.HORSE_ALLIANCE.get());
						out.m_246326_(ModItems.MOUSE_ALLIANCE.get());
						out.m_246326_(ModItems.BULL_ALLIANCE.get());
						out.m_246326_(ModItems.GIMMI_ALLIANCE.get());
						out.m_246326_(ModItems.TOAD_ALLIANCE.get());
						out.m_246326_(ModItems.SPIDER_ALLIANCE.get());
						out.m_246326_(ModItems.RABBIT_ALLIANCE.get());
						out.m_246326_(ModItems.MONKEY_ALLIANCE.get());
						out.m_246326_(ModItems.SHANHAI_DRAGON_ALLIANCE.get());
						// The alliance rings are listed in the same order as the page numbers in
						// NextPageRingMixin, with CROW last.
						out.m_246326_(ModItems.CROW_ALLIANCE.get());
						// DIAMOND BALL
						out.m_246326_(ModItems.DIAMOND_BALL_BLOCK.get());
						out.m_246326_(ModItems.DIAMOND_BALL_DOOR.get());
						out.m_246326_(ModItems.DIAMOND_BALL_PASS.get());
						out.m_246326_(ModItems.DIAMOND_BALL_MASK.get());
						out.m_246326_(ModItems.DIAMOND_BALL_HALL_BLOCK.get());
						out.m_246326_(ModItems.DIAMOND_BALL_HALL_SLAB.get());
						// OTHER
						out.m_246326_(ModItems.DIAMOND_BALL_BOT.get());
						out.m_246326_(ModItems.CASE_FOR_BOTS.get());
						// AMMO + WEAPON
						out.m_246326_(ModItems.MONARCH_INGOT.get());
						out.m_246326_(ModItems.GOAT_CARTRIDGE.get());
						out.m_246326_(ModItems.PIG_CARTRIDGE.get());
						out.m_246326_(ModItems.DOG_CARTRIDGE.get());
						out.m_246326_(ModItems.ROOSTER_CARTRIDGE.get());
						out.m_246326_(ModItems.DRAGON_CARTRIDGE.get());
						out.m_246326_(ModItems.PEACOCK_CARTRIDGE.get());
						out.m_246326_(ModItems.TIGER_CARTRIDGE.get());
						out.m_246326_(ModItems.SNAKE_CARTRIDGE.get());
						out.m_246326_(ModItems.MOUSE_CARTRIDGE.get());
						out.m_246326_(ModItems.MONKEY_CARTRIDGE.get());
						out.m_246326_(ModItems.BULL_CARTRIDGE.get());
						out.m_246326_(ModItems.GIMMI_CARTRIDGE.get());
						out.m_246326_(ModItems.TOAD_CARTRIDGE.get());
						out.m_246326_(ModItems.SPIDER_CARTRIDGE.get());
						out.m_246326_(ModItems.HORSE_CARTRIDGE.get());
						out.m_246326_(ModItems.RABBIT_CARTRIDGE.get());
						// LASER_SPHERE sits at the end of the ammo group, after all the
						// cartridges.
						out.m_246326_(ModItems.LASER_SPHERE.get());
						// ZOO BASE
						out.m_246326_(ModItems.ALLIANCE_MAKER.get());
						// ALLIANCE_MAKER heads the zoo-base group, ahead of the per-animal bases.
						out.m_246326_(ModItems.BASE_GOAT_ALLIANCE.get());
						out.m_246326_(ModItems.BASE_PIG_ALLIANCE.get());
						out.m_246326_(ModItems.BASE_ROOSTER_ALLIANCE.get());
						out.m_246326_(ModItems.BASE_DOG_ALLIANCE.get());
						out.m_246326_(ModItems.BASE_DRAGON_ALLIANCE.get());
						out.m_246326_(ModItems.BASE_PEACOCK_ALLIANCE.get());
						out.m_246326_(ModItems.BASE_TIGER_ALLIANCE.get());
						out.m_246326_(ModItems.BASE_SNAKE_ALLIANCE.get());
						out.m_246326_(ModItems.BASE_HORSE_ALLIANCE.get());
						out.m_246326_(ModItems.BASE_MOUSE_ALLIANCE.get());
						out.m_246326_(ModItems.BASE_BULL_ALLIANCE.get());
						out.m_246326_(ModItems.BASE_GIMMI_ALLIANCE.get());
						out.m_246326_(ModItems.BASE_TOAD_ALLIANCE.get());
						out.m_246326_(ModItems.BASE_SPIDER_ALLIANCE.get());
						out.m_246326_(ModItems.BASE_RABBIT_ALLIANCE.get());
						out.m_246326_(ModItems.BASE_MONKEY_ALLIANCE.get());
					})
					.m_257652_());
}
