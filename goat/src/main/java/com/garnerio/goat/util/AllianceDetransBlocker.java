/*
 * Shields alliance members from the other mod's toad, spider and snake detransformation effects.
 * Each effect is guarded by its own alliance, and the gimmi alliance guards all three. The
 * effect-applicable event is denied when the effect is blocked. If such an effect is still added,
 * a persistent flag is set. On every tenth tick the server-side player tick removes guarded
 * effects and honours that flag; for toad protection it also deletes toad camo items from the
 * inventory and equipped curios.
 */
package com.garnerio.goat.util;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.registries.ForgeRegistries;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

@Mod.EventBusSubscriber(modid = "goatalliance")
public class AllianceDetransBlocker {

    private static final ResourceLocation TOAD_DETRANS =
            new ResourceLocation("nastyas_miracle_stones_mod", "toad_detransformation");
    private static final ResourceLocation SPIDER_DETRANS =
            new ResourceLocation("nastyas_miracle_stones_mod", "spider_detransformation");
    private static final ResourceLocation SNAKE_DETRANS =
            new ResourceLocation("nastyas_miracle_stones_mod", "snake_detransformation");
    private static final ResourceLocation TOAD_CAMO =
            new ResourceLocation("nastyas_miracle_stones_mod", "toad_camo");

    private static boolean protectsToad(Player p) {
        return IlliasPowerpage.hasToadAlliance(p) || IlliasPowerpage.hasGimmiAlliance(p);
    }

    private static boolean protectsSpider(Player p) {
        return IlliasPowerpage.hasSpiderAlliance(p) || IlliasPowerpage.hasGimmiAlliance(p);
    }

    private static boolean protectsSnake(Player p) {
        return IlliasPowerpage.hasSnakeAlliance(p) || IlliasPowerpage.hasGimmiAlliance(p);
    }

    /**
     * Decides by registry id, so any effect whose id is none of the three is allowed.
     */
    private static boolean shouldBlock(Player p, MobEffect effect) {
        if (effect == null) return false;
        ResourceLocation id = ForgeRegistries.MOB_EFFECTS.getKey(effect);
        if (TOAD_DETRANS.equals(id)) return protectsToad(p);
        if (SPIDER_DETRANS.equals(id)) return protectsSpider(p);
        if (SNAKE_DETRANS.equals(id)) return protectsSnake(p);
        return false;
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onEffectApplicable(MobEffectEvent.Applicable e) {
        if (!(e.getEntity() instanceof Player p)) return;
        // Client-side copies are skipped; blocking is decided on the server only.
        if (p.m_9236_().f_46443_) return;

        MobEffectInstance inst = e.getEffectInstance();
        if (inst == null) return;

        if (shouldBlock(p, inst.m_19544_())) {
            // High priority lets the denial be set before normal-priority listeners see the event.
            e.setResult(Event.Result.DENY);
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onEffectAdded(MobEffectEvent.Added e) {
        if (!(e.getEntity() instanceof Player p)) return;
        if (p.m_9236_().f_46443_) return;

        MobEffectInstance inst = e.getEffectInstance();
        if (inst == null) return;

        if (shouldBlock(p, inst.m_19544_())) {
            // Removal is deferred to the tick handler rather than done inside the add event.
            p.getPersistentData().m_128379_("goatalliance_strip_detrans", true);
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent e) {
        if (e.phase != TickEvent.Phase.END) return;
        // Tick count 30 passes and 31 is skipped, so checks run at most twice a second at 20 ticks
        // per second.
        if (e.player.f_19797_ % 10 != 0) return;
        if (!(e.player instanceof ServerPlayer sp)) return;

        boolean toad = protectsToad(sp);
        boolean spider = protectsSpider(sp);
        boolean snake = protectsSnake(sp);

        // Players with none of the alliances skip the registry lookups entirely.
        if (!toad && !spider && !snake) return;

        MobEffect toadFx = ForgeRegistries.MOB_EFFECTS.getValue(TOAD_DETRANS);
        MobEffect spiderFx = ForgeRegistries.MOB_EFFECTS.getValue(SPIDER_DETRANS);
        MobEffect snakeFx = ForgeRegistries.MOB_EFFECTS.getValue(SNAKE_DETRANS);

        boolean stripped = false;
        // Only effects the player actually has are removed in this pass.
        if (toad && toadFx != null && sp.m_21023_(toadFx)) {
            sp.m_21195_(toadFx);
            stripped = true;
        }
        if (spider && spiderFx != null && sp.m_21023_(spiderFx)) {
            sp.m_21195_(spiderFx);
            stripped = true;
        }
        if (snake && snakeFx != null && sp.m_21023_(snakeFx)) {
            sp.m_21195_(snakeFx);
            stripped = true;
        }

        // The flag is cleared first, then each effect the player is protected from is removed.
        if (sp.getPersistentData().m_128471_("goatalliance_strip_detrans")) {
            // Removing the flag first means one add event causes only one forced strip.
            sp.getPersistentData().m_128473_("goatalliance_strip_detrans");
            if (toad && toadFx != null) sp.m_21195_(toadFx);
            if (spider && spiderFx != null) sp.m_21195_(spiderFx);
            if (snake && snakeFx != null) sp.m_21195_(snakeFx);
            stripped = true;
        }

        // Camo cleanup is tied only to toad protection; spider and snake protection never trigger
        // it.
        if (toad && (stripped || sp.f_19797_ % 10 == 0)) {
            cleanupToadCamo(sp);
        }
    }

    private static void cleanupToadCamo(ServerPlayer sp) {
        // If the camo item is not registered nothing is cleaned.
        Item camo = ForgeRegistries.ITEMS.getValue(TOAD_CAMO);
        if (camo == null) return;
        // Every main inventory slot holding the camo item is emptied, whatever the stack size.
        for (int i = 0; i < sp.m_150109_().m_6643_(); i++) {
            ItemStack st = sp.m_150109_().m_8020_(i);
            if (!st.m_41619_() && st.m_150930_(camo)) sp.m_150109_().m_6836_(i, ItemStack.f_41583_);
        }
        // Any throwable from the curios lookup or slot edits is swallowed, so a curios failure
        // still leaves the main inventory cleanup done.
        try {
            CuriosApi.getCuriosInventory(sp).ifPresent((ICuriosItemHandler h) -> {
                IItemHandlerModifiable eq = h.getEquippedCurios();
                for (int i = 0; i < eq.getSlots(); i++) {
                    ItemStack st = eq.getStackInSlot(i);
                    if (!st.m_41619_() && st.m_150930_(camo)) eq.setStackInSlot(i, ItemStack.f_41583_);
                }
            });
        } catch (Throwable ignored) {}
    }
}
