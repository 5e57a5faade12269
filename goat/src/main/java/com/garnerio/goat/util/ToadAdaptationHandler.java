/*
 * Cancels attacks on a player while a protection window stored in the player's persistent data is
 * open. Two keys drive it: an end tick, and a mode string that names a damage category,
 * "adaptive", or "locked:" followed by a damage key. A matching named category or "adaptive"
 * cancels the attack. The first hit blocked in adaptive mode rewrites the mode to a locked key, so
 * later only damage with that same key is cancelled.
 */
package com.garnerio.goat.util;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "goatalliance")
public class ToadAdaptationHandler {

    @SubscribeEvent
    public static void onAttack(LivingAttackEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (player.m_9236_().f_46443_) return;

        long until = player.getPersistentData().m_128454_("goatalliance_toad_adapt_until");
        // Protection holds while the level time is at or below the stored tick.
        if (player.m_9236_().m_46467_() > until) return;

        String src = player.getPersistentData().m_128461_("goatalliance_toad_adapt_src");
        if (src == null || src.isEmpty()) return;

        DamageSource damage = event.getSource();
        // A "locked:" value matches no case and falls through to the locked check below.
        boolean match = switch (src) {
            case "adaptive" -> true;
            // Any source whose m_7640_ is a living entity counts, so this covers more than bare
            // melee hits.
            case "melee" -> damage.m_7640_() instanceof LivingEntity;
            case "magic" -> damage.m_276093_(DamageTypes.f_268515_) || damage.m_269533_(DamageTypeTags.f_268731_);
            case "explosion" -> damage.m_269533_(DamageTypeTags.f_268415_);
            case "fall" -> damage.m_269533_(DamageTypeTags.f_268549_);
            case "projectile" -> damage.m_269533_(DamageTypeTags.f_268524_);
            case "drown" -> damage.m_276093_(DamageTypes.f_268722_);
            case "fire" -> damage.m_269533_(DamageTypeTags.f_268745_);
            case "freeze" -> damage.m_276093_(DamageTypes.f_268444_);
            case "sonic_boom" -> damage.m_276093_(DamageTypes.f_268679_);
            case "starve" -> damage.m_276093_(DamageTypes.f_268441_);
            case "wither" -> damage.m_276093_(DamageTypes.f_268493_);
            default -> false;
        };

        if (match) {
            event.setCanceled(true);
            // Adaptive mode locks onto the first damage type it blocks
            if ("adaptive".equals(src)) {
                // The key is taken from the hit being cancelled now. If it is K, the mode becomes
                // "locked:K".
                String key = damageKey(damage);
                player.getPersistentData().m_128359_("goatalliance_toad_adapt_src", "locked:" + key);
            }
            return;
        }

        // Nothing here changes the locked value back, so it keeps only that one key until the
        // window closes.
        if (src.startsWith("locked:")) {
            String key = src.substring("locked:".length());
            if (key.equals(damageKey(damage))) {
                event.setCanceled(true);
            }
        }
    }

    /**
     * Prefers the damage type's registry key and falls back to the m_19385_ string when the type
     * has no key.
     */
    private static String damageKey(DamageSource damage) {
        if (damage.m_269150_().m_203543_().isPresent()) {
            return damage.m_269150_().m_203543_().get().m_135782_().toString();
        }
        return damage.m_19385_();
    }
}
