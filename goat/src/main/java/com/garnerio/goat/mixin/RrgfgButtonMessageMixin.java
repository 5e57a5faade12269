/*
 * Replaces the WishCancelProcedure.execute call inside handleButtonAction with a method of its
 * own. require = 0 lets the mixin load without error when that call is not found.
 */
package com.garnerio.goat.mixin;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(targets = "net.mcreator.nastyasmiraclestonesmod.network.RrgfgButtonMessage", remap = false)
public class RrgfgButtonMessageMixin {

    /**
     * Instead of calling WishCancelProcedure, we directly kill the player.
     */
    @Redirect(
        method = "handleButtonAction",
        at = @At(
            value = "INVOKE",
            target = "Lnet/mcreator/nastyasmiraclestonesmod/procedures/WishCancelProcedure;execute(Lnet/minecraft/world/level/LevelAccessor;DDDLnet/minecraft/world/entity/Entity;)V"
        ),
        remap = false,
        require = 0
    )
    private static void goatalliance$redirectCancel(LevelAccessor world, double x, double y, double z, Entity entity) {
        // World and coordinates are ignored. For a non-player entity the redirected call does
        // nothing at all, since the original procedure no longer runs.
        if (entity instanceof Player player) {
            player.m_6915_();
        }
    }
}
