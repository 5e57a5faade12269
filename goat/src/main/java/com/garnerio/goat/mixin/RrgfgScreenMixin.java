package com.garnerio.goat.mixin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "net.mcreator.nastyasmiraclestonesmod.client.gui.RrgfgScreen", remap = false)
public class RrgfgScreenMixin {

    // Button handler lambda: closes the screen and kills the local player; skipped if the lambda isn't found.
    @Inject(method = "lambda$init$6", at = @At("HEAD"), cancellable = true, remap = false, require = 0)
    private void goatalliance$crossClose(Button button, CallbackInfo ci) {
        // Cancelled at HEAD, so none of the original handler body runs.
        ci.cancel();
        Minecraft mc = Minecraft.m_91087_();
        // The screen is closed before the null check, so it closes even when there is no local
        // player.
        mc.m_91152_(null);
        if (mc.f_91074_ != null) {
            mc.f_91074_.m_6915_();
        }
    }
}
