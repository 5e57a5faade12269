/*
 * Stops a player on the server from receiving one of three detransformation effects from
 * nastyas_miracle_stones_mod when the player has the matching alliance, or the Gimmi alliance,
 * which covers all three. It hooks both addEffect overloads at their start. On a match it ends the
 * call with a false result, so the effect is not applied. Other effects, non-players and
 * client-side calls pass through as normal.
 */
package com.garnerio.goat.mixin;

import com.garnerio.goat.util.IlliasPowerpage;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.registries.ForgeRegistries;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public abstract class BlockAllianceDetransMixin {
    private static final ResourceLocation TOAD_DETRANS = new ResourceLocation("nastyas_miracle_stones_mod", "toad_detransformation");
    private static final ResourceLocation SPIDER_DETRANS = new ResourceLocation("nastyas_miracle_stones_mod", "spider_detransformation");
    private static final ResourceLocation SNAKE_DETRANS = new ResourceLocation("nastyas_miracle_stones_mod", "snake_detransformation");

    /**
     * Runs before the addEffect body; setting a return value ends the call there.
     */
    @Inject(method = {"addEffect(Lnet/minecraft/world/effect/MobEffectInstance;Lnet/minecraft/world/entity/Entity;)Z"}, at = {@At("HEAD")}, cancellable = true)
    private void goatalliance$blockDetrans(MobEffectInstance effect, Entity source, CallbackInfoReturnable<Boolean> cir) {
        if (effect == null) {
            return;
        }
        LivingEntity self = (LivingEntity) (Object) this;
        if (self instanceof Player player) {
            // Client-side calls are left alone, so only the server decides.
            if (player.m_9236_().f_46443_) {
                return;
            }
            MobEffect type = effect.m_19544_();
            ResourceLocation id = ForgeRegistries.MOB_EFFECTS.getKey(type);
            // An effect with no registry id can't be one of the three, so it is let through.
            if (id == null) {
                return;
            }
            // Players in the matching alliance are immune to that detransformation
            if (TOAD_DETRANS.equals(id)) {
                if (IlliasPowerpage.hasToadAlliance(player) || IlliasPowerpage.hasGimmiAlliance(player)) {
                    cir.setReturnValue(false);
                }
            } else if (SPIDER_DETRANS.equals(id)) {
                if (IlliasPowerpage.hasSpiderAlliance(player) || IlliasPowerpage.hasGimmiAlliance(player)) {
                    cir.setReturnValue(false);
                }
            } else if (SNAKE_DETRANS.equals(id)) {
                if (IlliasPowerpage.hasSnakeAlliance(player) || IlliasPowerpage.hasGimmiAlliance(player)) {
                    cir.setReturnValue(false);
                }
            }
        }
    }

    /**
     * The one-argument overload is checked the same way, with no source entity.
     */
    @Inject(method = {"addEffect(Lnet/minecraft/world/effect/MobEffectInstance;)Z"}, at = {@At("HEAD")}, cancellable = true)
    private void goatalliance$blockDetransSingle(MobEffectInstance effect, CallbackInfoReturnable<Boolean> cir) {
        goatalliance$blockDetrans(effect, null, cir);
    }
}
