/*
 * Gives a player a one-time shield with a reuse timer, storing the shield flag and the cooldown
 * end tick in the player's persistent data. activate sets both values. The four HIGH-priority
 * handlers each check hasProtect, then cancel or deny the first damaging attack, hurt event or
 * matching effect, and call consumeProtect. consumeProtect clears the flag, removes the first
 * effect that activate added and any listed effect the player has, then plays a sound and shows a
 * message. Effects match by listed id or by 'cataclysm' or 'venom' in the id path, and damage
 * sources match by the same words.
 */
package com.garnerio.goat.util;

import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Защита быка. Кулдаун 15 сек.
 * Во время защиты: отменяем урон и блокируемые эффекты (по списку + по cataclysm/venom в пути id).
 */
@Mod.EventBusSubscriber(modid = "goatalliance")
public final class BullChargeManager {

    private BullChargeManager() {}

    public static final String TAG_PROTECT = "goatalliance_bull_protect";
    public static final String TAG_COOLDOWN_UNTIL = "goatalliance_bull_cd";
    /**
     * 300 ticks. cooldownLeftSeconds divides by 20, so the message shows this as 15.
     */
    public static final int COOLDOWN_TICKS = 20 * 15; // 15 сек

    // блокируемые эффекты мода (полные id)
    private static final ResourceLocation[] BLOCKED_EFFECTS = new ResourceLocation[] {
            new ResourceLocation("nastyas_miracle_stones_mod", "cataclysmed"),
            new ResourceLocation("nastyas_miracle_stones_mod", "venom_effect"),
            new ResourceLocation("nastyas_miracle_stones_mod", "cataclysm_damage"),
            new ResourceLocation("nastyas_miracle_stones_mod", "venom")
    };

    public static boolean isOnCooldown(ServerPlayer sp) {
        long until = sp.getPersistentData().m_128454_(TAG_COOLDOWN_UNTIL);
        long now = sp.m_9236_().m_46467_();
        // Strict comparison, so the cooldown ends on the stored tick itself.
        return now < until;
    }

    public static int cooldownLeftSeconds(ServerPlayer sp) {
        long until = sp.getPersistentData().m_128454_(TAG_COOLDOWN_UNTIL);
        long left = until - sp.m_9236_().m_46467_();
        // Zero or negative time left is reported as 0 rather than a negative count.
        if (left <= 0) return 0;
        // Rounds up so a partial second still counts: 21 ticks left gives ceil(1.05) = 2.
        return (int) Math.ceil(left / 20.0);
    }

    public static boolean hasProtect(LivingEntity le) {
        return le.getPersistentData().m_128471_(TAG_PROTECT);
    }

    /** Включить защиту быка; после включения кулдаун 15 сек. */
    public static void activate(ServerPlayer sp) {
        // While cooling down, the call only reports the seconds left and changes nothing, so
        // repeated use cannot refresh the shield or restart the timer.
        if (isOnCooldown(sp)) {
            sp.m_5661_(Component.m_237110_("message.goatalliance.bull_cooldown", cooldownLeftSeconds(sp)), true);
            return;
        }
        CompoundTag data = sp.getPersistentData();
        data.m_128379_(TAG_PROTECT, true);
        // The timer starts at activation, not when the shield is spent, so an unused shield stays
        // active after the cooldown ends until something consumes it.
        data.m_128356_(TAG_COOLDOWN_UNTIL, sp.m_9236_().m_46467_() + COOLDOWN_TICKS);

        // визуал/звук старта
        sp.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 20 * 30, 0, false, true, true));
        // The first effect lasts 600 ticks with particles and icon shown. This one lasts 160 ticks
        // with particles hidden, and consumeProtect does not remove it.
        sp.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 20 * 8, 0, false, false, true));
        sp.m_9236_().m_5594_(null, sp.m_20183_(), SoundEvents.f_11668_, SoundSource.PLAYERS, 0.7f, 0.6f);

        sp.m_5661_(Component.m_237115_("message.goatalliance.bull_ready"), true);
    }

    /** Потратить щит, снять блокируемые эффекты, звук и сообщение. Зовётся при первой угрозе. */
    public static void consumeProtect(ServerPlayer sp) {
        // Returns early without a shield, so calls after the first for the same threat do nothing:
        // no second sound and no second message.
        if (!sp.getPersistentData().m_128471_(TAG_PROTECT)) return;

        sp.getPersistentData().m_128379_(TAG_PROTECT, false);
        // снять базовый резист
        sp.m_21195_(MobEffects.f_19606_);
        // снять блокируемые эффекты
        for (ResourceLocation rl : BLOCKED_EFFECTS) {
            MobEffect eff = ForgeRegistries.MOB_EFFECTS.getValue(rl);
            // Ids the registry does not resolve give null and are skipped.
            if (eff != null && sp.m_21023_(eff)) sp.m_21195_(eff);
        }
        // звук снятия щита
        sp.m_9236_().m_5594_(null, sp.m_20183_(), SoundEvents.f_12346_, SoundSource.PLAYERS, 1.0f, 0.8f);
        sp.m_5661_(Component.m_237115_("message.goatalliance.bull_blocked"), true);
    }

    /**
     * Exact listed ids are checked first, then any id whose path contains 'cataclysm' or 'venom',
     * in any namespace. A null effect or one with no registry key is never blocked.
     */
    private static boolean isBlockedEffect(MobEffect eff) {
        if (eff == null) return false;
        ResourceLocation id = ForgeRegistries.MOB_EFFECTS.getKey(eff);
        if (id == null) return false;
        for (ResourceLocation rl : BLOCKED_EFFECTS) if (rl.equals(id)) return true;
        String path = id.m_135815_();
        return path.contains("cataclysm") || path.contains("venom");
    }

    /**
     * Any throwable during the checks is swallowed and gives false, so a source that cannot be
     * read never spends the shield.
     */
    private static boolean isCataclysmDamage(DamageSource src) {
        try {
            // разбор msgId; на null бросает, и тогда результат false
            ResourceLocation.m_135820_(src.m_19385_());
            // 1) по строковому msgId
            String name = src.m_19385_();
            if (name != null) {
                String low = name.toLowerCase();
                // The match ignores case: a message id such as 'VenomBite' lowers to 'venombite'
                // and matches.
                if (low.contains("cataclysm") || low.contains("venom")) return true;
            }

            // 2) по Holder<DamageType>
            Holder<DamageType> h = src.m_269150_();
            // The path test runs only when the holder's key optional is present. Otherwise this
            // step is skipped.
            if (h != null && h.m_203543_().isPresent()) {
                ResourceLocation key = h.m_203543_().get().m_135782_();
                String path = key.m_135815_().toLowerCase();
                if (path.contains("cataclysm") || path.contains("venom")) return true;
            }
        } catch (Throwable ignored) {}
        return false;
    }

    /**
     * Отменяем атаку, если защита активна и урон > 0 или урон от cataclysm/venom.
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onAttack(LivingAttackEvent e) {
        LivingEntity ent = e.getEntity();
        if (!(ent instanceof ServerPlayer sp)) return;
        if (!hasProtect(sp)) return;

        // A zero-amount hit spends the shield only when its source matches. Other zero-amount hits
        // pass through and the shield is kept.
        if (e.getAmount() > 0.0f || isCataclysmDamage(e.getSource())) {
            // Canceling at the attack stage stops the damage before onHurt would see it.
            e.setCanceled(true);
            consumeProtect(sp);
        }
    }

    /** Основной блок урона. Если щит есть — отмена и потеря щита. */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onHurt(LivingHurtEvent e) {
        LivingEntity ent = e.getEntity();
        if (!(ent instanceof ServerPlayer sp)) return;
        if (!hasProtect(sp)) return;

        if (e.getAmount() > 0.0f || isCataclysmDamage(e.getSource())) {
            e.setCanceled(true);
            e.setAmount(0f);
            consumeProtect(sp);
        }
    }

    /** Отмена блокируемых эффектов в момент попытки применить. */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onEffectApplicable(MobEffectEvent.Applicable e) {
        LivingEntity ent = e.getEntity();
        if (!(ent instanceof ServerPlayer sp)) return;
        if (!hasProtect(sp)) return;

        MobEffectInstance inst = e.getEffectInstance();
        if (inst == null) return;

        // Only effects matching isBlockedEffect are denied. Any other effect is applied normally
        // and the shield is kept.
        if (isBlockedEffect(inst.m_19544_())) {
            // DENY stops the effect from being applied, yet the shield is still spent.
            e.setResult(Event.Result.DENY);
            consumeProtect(sp);
        }
    }

    /** На всякий случай снять, если вдруг прошло. */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onEffectAdded(MobEffectEvent.Added e) {
        LivingEntity ent = e.getEntity();
        if (!(ent instanceof ServerPlayer sp)) return;
        if (!hasProtect(sp)) return;

        MobEffectInstance inst = e.getEffectInstance();
        if (inst == null) return;

        if (isBlockedEffect(inst.m_19544_())) {
            // The matching instance is removed first, then the shield is spent, which also strips
            // any other listed effects.
            sp.m_21195_(inst.m_19544_());
            consumeProtect(sp);
        }
    }
}
