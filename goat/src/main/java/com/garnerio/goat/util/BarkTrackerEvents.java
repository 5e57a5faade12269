/*
 * Forge event handlers for the goatalliance mod id that feed BarkStorage, not BarkTracker. A
 * tossed stack, an item entity joining a server level, and every barked item near a player on a
 * 100-tick scan all pass through BarkStorage.ensureTracked, which assigns or reuses the stack's id
 * and refreshes its entry. Only stacks that pass BarkStorage.hasBark, the tag flag, are handled.
 */
package com.garnerio.goat.util;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "goatalliance")
public class BarkTrackerEvents {
    @SubscribeEvent
    public static void onToss(ItemTossEvent event) {
        // Returns when f_46443_ is set, before the cast to ServerLevel.
        if (event.getPlayer().m_9236_().f_46443_) return;
        ItemStack stack = event.getEntity().m_32055_();
        if (!BarkStorage.hasBark(stack)) return;
        ServerLevel level = (ServerLevel) event.getPlayer().m_9236_();
        // The position comes from the tossed item entity, and the label is the resolved text of
        // the bark_loc_world translation key.
        BarkStorage.ensureTracked(level, stack, event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(), Component.m_237115_("message.goatalliance.bark_loc_world").getString());
    }

    @SubscribeEvent
    public static void onJoin(EntityJoinLevelEvent event) {
        if (event.getLevel().m_5776_()) return;
        if (!(event.getEntity() instanceof ItemEntity ie)) return;
        ItemStack stack = ie.m_32055_();
        if (!BarkStorage.hasBark(stack)) return;
        ServerLevel level = (ServerLevel) event.getLevel();
        // Because ensureTracked reuses an id already in the stack's tag, repeat calls for the same
        // stack replace its entry instead of adding another.
        BarkStorage.ensureTracked(level, stack, ie.m_20185_(), ie.m_20186_(), ie.m_20189_(), Component.m_237115_("message.goatalliance.bark_loc_world").getString());
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        // Scans when m_129921_ is a multiple of 100, less often than BarkTracker's 40.
        if (event.getServer().m_129921_() % 100 != 0) return;
        for (ServerPlayer player : event.getServer().m_6846_().m_11314_()) {
            ServerLevel level = player.m_284548_();
            for (ItemEntity ie : level.m_6443_(ItemEntity.class, player.m_20191_().m_82400_(64.0), e -> BarkStorage.hasBark(e.m_32055_()))) {
                // Here the label comes from the level's m_46472_ key through m_135815_ rather than
                // the translated text, so this scan replaces the label that onToss or onJoin set.
                BarkStorage.ensureTracked(level, ie.m_32055_(), ie.m_20185_(), ie.m_20186_(), ie.m_20189_(), level.m_46472_().m_135782_().m_135815_());
            }
        }
    }
}
