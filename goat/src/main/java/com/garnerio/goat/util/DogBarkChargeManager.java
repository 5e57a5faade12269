package com.garnerio.goat.util;

import com.garnerio.goat.init.ModItems;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Барк: шарик в offhand + правый клик основной рукой вешает барк
 * на предмет в основной руке и ставит его на трекинг через BarkStorage.
 */
@Mod.EventBusSubscriber(modid = "goatalliance")
public class DogBarkChargeManager {

    public static boolean isBall(ItemStack s) {
        // An empty stack is never a ball.
        if (s.m_41619_()) return false;
        Item it = s.m_41720_();
        return it == ModItems.BALL.get() || it == ModItems.BALL_MONARCH.get();
    }

    /** Поза: шарик в offhand, в основной руке не шарик и без барка, есть союз пса или Гимми. */
    public static boolean isReadyPose(ServerPlayer sp) {
        ItemStack off  = sp.m_21206_();
        ItemStack main = sp.m_21205_();
        if (!isBall(off)) return false;
        if (main.m_41619_() || isBall(main)) return false;
        if (BarkStorage.hasBark(main)) return false;             // уже с барком
        return IlliasPowerpage.hasDogAlliance(sp) || IlliasPowerpage.hasGimmiAlliance(sp);
    }

    /**
     * Cancels the ball's own use from the off hand, so holding it there for the pose never throws
     * it.
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void blockOffhandThrow(PlayerInteractEvent.RightClickItem e) {
        if (e.getHand() != InteractionHand.OFF_HAND) return;
        if (!isBall(e.getItemStack())) return;
        e.setCanceled(true);
    }

    @SubscribeEvent
    public static void onRightClickMain(PlayerInteractEvent.RightClickItem e) {
        if (e.getHand() != InteractionHand.MAIN_HAND) return;
        if (!(e.getEntity() instanceof ServerPlayer sp)) return;
        // Only server players in the ready pose get here. Because the main-hand item must not
        // already carry a bark, a repeat click does nothing.
        if (!isReadyPose(sp)) return;

        ItemStack stack = sp.m_21205_(); // предмет из основной руки
        // помечаем предмет барком
        BarkStorage.applyBarkTag(stack);
        // трекинг предмета
        BarkStorage.ensureTracked(sp.m_284548_(), stack,
                sp.m_20185_(), sp.m_20186_(), sp.m_20189_(),
                Component.m_237110_("message.goatalliance.bark_loc_inv", sp.m_36316_().getName()).getString());

        sp.m_9236_().m_5594_(null, sp.m_20183_(), SoundEvents.f_12617_, SoundSource.PLAYERS, 0.9f, 1.1f);
        sp.m_5661_(Component.m_237115_("message.goatalliance.bark_applied"), true);
        // Cancelled so the main-hand item's own use does not also run on this click.
        e.setCanceled(true);
    }
}
