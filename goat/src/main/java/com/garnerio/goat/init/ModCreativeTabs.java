/*
 * Registers one creative mode tab, goatalliance:main. Its builder receives a literal Component
 * with the text Illia Rings+, a supplier of a SNAKE_ALLIANCE stack, and a callback that passes
 * ModItems entries to output.m_246326_ in a fixed sequence. The sequence is grouped: the
 * alliances, the diamond ball entries with MONARCH_INGOT, the cartridges, LASER_SPHERE,
 * ALLIANCE_MAKER, and the base alliances. Every item is fetched through get() inside a lambda, so
 * nothing is resolved until the tab is built or displayed.
 */
package com.garnerio.goat.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.f_279569_, "goatalliance");

    /**
     * RegistryObject.get() throws if the entry is not yet registered, so these gets stay inside
     * lambdas that run only after item registration, never at class load.
     */
    public static final RegistryObject<CreativeModeTab> MAIN = TABS.register("main", () -> CreativeModeTab.builder()
            .m_257941_(Component.m_237113_("Illia Rings+"))
            .m_257737_(() -> new ItemStack(ModItems.SNAKE_ALLIANCE.get()))
            .m_257501_((parameters, output) -> {
                // Eighteen alliance items come first, SHANHAI_DRAGON and CROW among them.
                output.m_246326_(ModItems.GOAT_ALLIANCE.get());
                output.m_246326_(ModItems.PIG_ALLIANCE.get());
                output.m_246326_(ModItems.ROOSTER_ALLIANCE.get());
                output.m_246326_(ModItems.DOG_ALLIANCE.get());
                output.m_246326_(ModItems.DRAGON_ALLIANCE.get());
                output.m_246326_(ModItems.PEACOCK_ALLIANCE.get());
                output.m_246326_(ModItems.TIGER_ALLIANCE.get());
                output.m_246326_(ModItems.SNAKE_ALLIANCE.get());
                output.m_246326_(ModItems.HORSE_ALLIANCE.get());
                output.m_246326_(ModItems.MOUSE_ALLIANCE.get());
                output.m_246326_(ModItems.BULL_ALLIANCE.get());
                output.m_246326_(ModItems.GIMMI_ALLIANCE.get());
                output.m_246326_(ModItems.TOAD_ALLIANCE.get());
                output.m_246326_(ModItems.SPIDER_ALLIANCE.get());
                output.m_246326_(ModItems.RABBIT_ALLIANCE.get());
                output.m_246326_(ModItems.MONKEY_ALLIANCE.get());
                output.m_246326_(ModItems.SHANHAI_DRAGON_ALLIANCE.get());
                output.m_246326_(ModItems.CROW_ALLIANCE.get());

                // Nine entries, read from ModItems rather than ModBlocks even where the names
                // match blocks in ModBlocks.
                output.m_246326_(ModItems.DIAMOND_BALL_BLOCK.get());
                output.m_246326_(ModItems.DIAMOND_BALL_DOOR.get());
                output.m_246326_(ModItems.DIAMOND_BALL_PASS.get());
                output.m_246326_(ModItems.DIAMOND_BALL_MASK.get());
                output.m_246326_(ModItems.DIAMOND_BALL_HALL_BLOCK.get());
                output.m_246326_(ModItems.DIAMOND_BALL_HALL_SLAB.get());
                output.m_246326_(ModItems.DIAMOND_BALL_BOT.get());
                output.m_246326_(ModItems.CASE_FOR_BOTS.get());
                output.m_246326_(ModItems.MONARCH_INGOT.get());

                // Sixteen cartridges in their own order: DOG comes before ROOSTER, and MOUSE and
                // MONKEY come before BULL, unlike the alliance group. SHANHAI_DRAGON and CROW have
                // no entry here.
                output.m_246326_(ModItems.GOAT_CARTRIDGE.get());
                output.m_246326_(ModItems.PIG_CARTRIDGE.get());
                output.m_246326_(ModItems.DOG_CARTRIDGE.get());
                output.m_246326_(ModItems.ROOSTER_CARTRIDGE.get());
                output.m_246326_(ModItems.DRAGON_CARTRIDGE.get());
                output.m_246326_(ModItems.PEACOCK_CARTRIDGE.get());
                output.m_246326_(ModItems.TIGER_CARTRIDGE.get());
                output.m_246326_(ModItems.SNAKE_CARTRIDGE.get());
                output.m_246326_(ModItems.MOUSE_CARTRIDGE.get());
                output.m_246326_(ModItems.MONKEY_CARTRIDGE.get());
                output.m_246326_(ModItems.BULL_CARTRIDGE.get());
                output.m_246326_(ModItems.GIMMI_CARTRIDGE.get());
                output.m_246326_(ModItems.TOAD_CARTRIDGE.get());
                output.m_246326_(ModItems.SPIDER_CARTRIDGE.get());
                output.m_246326_(ModItems.HORSE_CARTRIDGE.get());
                output.m_246326_(ModItems.RABBIT_CARTRIDGE.get());
                
                output.m_246326_(ModItems.LASER_SPHERE.get());

                output.m_246326_(ModItems.ALLIANCE_MAKER.get());

                // Sixteen base alliances, following the alliance order above with SHANHAI_DRAGON
                // and CROW left out.
                output.m_246326_(ModItems.BASE_GOAT_ALLIANCE.get());
                output.m_246326_(ModItems.BASE_PIG_ALLIANCE.get());
                output.m_246326_(ModItems.BASE_ROOSTER_ALLIANCE.get());
                output.m_246326_(ModItems.BASE_DOG_ALLIANCE.get());
                output.m_246326_(ModItems.BASE_DRAGON_ALLIANCE.get());
                output.m_246326_(ModItems.BASE_PEACOCK_ALLIANCE.get());
                output.m_246326_(ModItems.BASE_TIGER_ALLIANCE.get());
                output.m_246326_(ModItems.BASE_SNAKE_ALLIANCE.get());
                output.m_246326_(ModItems.BASE_HORSE_ALLIANCE.get());
                output.m_246326_(ModItems.BASE_MOUSE_ALLIANCE.get());
                output.m_246326_(ModItems.BASE_BULL_ALLIANCE.get());
                output.m_246326_(ModItems.BASE_GIMMI_ALLIANCE.get());
                output.m_246326_(ModItems.BASE_TOAD_ALLIANCE.get());
                output.m_246326_(ModItems.BASE_SPIDER_ALLIANCE.get());
                output.m_246326_(ModItems.BASE_RABBIT_ALLIANCE.get());
                output.m_246326_(ModItems.BASE_MONKEY_ALLIANCE.get());
            }).m_257652_());
}
