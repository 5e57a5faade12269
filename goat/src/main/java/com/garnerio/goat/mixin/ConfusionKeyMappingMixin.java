/*
 * Keeps the other mod's key mappings $5 and $6 from changing their pressed state while the local
 * client is confused. The m_7249_ call receives the new down flag and is cancelled at its start.
 */
package com.garnerio.goat.mixin;

import com.garnerio.goat.client.ConfusionClientHandler;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = {"net.mcreator.nastyasmiraclestonesmod.init.NastyasMiracleStonesModModKeyMappings$5", "net.mcreator.nastyasmiraclestonesmod.init.NastyasMiracleStonesModModKeyMappings$6"}, remap = false)
public class ConfusionKeyMappingMixin {
    @Inject(method = "m_7249_", at = @At("HEAD"), cancellable = true, remap = false, require = 0)
    private void goatalliance$block(boolean down, CallbackInfo ci) {
        if (ConfusionClientHandler.isConfusedClient()) {
            ci.cancel();
        }
    }
}
