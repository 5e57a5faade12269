/*
 * On each login of a ServerPlayer, gathers every recipe from the server's m_129894_().m_44051_()
 * whose m_6423_().m_135827_() equals goatalliance and passes them in one batch to the player's
 * m_7281_. The call is skipped when nothing matches, for example when no recipes with that
 * namespace are loaded.
 */
package com.garnerio.goat.event;

import java.util.Collection;
import java.util.stream.Collectors;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "goatalliance")
public class RecipeUnlockEvents {
    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            Collection<Recipe<?>> ourRecipes = player.f_8924_.m_129894_().m_44051_().stream()
                .filter(r -> r.m_6423_().m_135827_().equals("goatalliance"))
                .collect(Collectors.toList());
            
            if (!ourRecipes.isEmpty()) {
                player.m_7281_(ourRecipes);
            }
        }
    }
}
