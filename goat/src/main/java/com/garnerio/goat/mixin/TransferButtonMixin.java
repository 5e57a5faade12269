package com.garnerio.goat.mixin;

import com.garnerio.goat.util.TransferPowerHelper;

import java.util.HashMap;

import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Intercepts the mod's TransferButtonMessage for buttonID=0.
 *
 * Runs at HEAD. When the selected power is one of ours, cancels the message;
 * on the server it then processes the transfer itself.
 *
 * Other buttonIDs and powers that aren't ours are not touched.
 */
@Mixin(targets = "net.mcreator.garnerio.network.TransferButtonMessage", remap = false)
public class TransferButtonMixin {

    @Inject(method = "handleButtonAction", at = @At("HEAD"), cancellable = true, remap = false)
    private static void goatalliance$transfer(Player player, int buttonID, int x, int y, int z, HashMap textstate, CallbackInfo ci) {
        // Only button 0 is handled here; other buttons go straight to the original handler.
        if (buttonID != 0) return;
        if (player == null || textstate == null) return;

        // Keys are tried in order and the first non-blank value wins, so a textin value overrides
        // text and the bare key.
        String power = first(textstate, "textin:power", "text:power", "power");
        if (power == null || power.isBlank()) return;
        power = power.trim();

        // If this power isn't one of ours, leave entirely alone
        if (TransferPowerHelper.ampForName(power) == null) return;

        // Cancel regardless of client/server. On the client side, do nothing further.
        ci.cancel();
        if (player.m_9236_().f_46443_) return;

        String target = first(textstate, "textin:player_name", "text:player_name", "player_name");
        // A missing target becomes an empty string, so tryTransfer never receives null.
        if (target == null) target = "";
        target = target.trim();

        TransferPowerHelper.tryTransfer(player, power, target);
    }

    /**
     * Values are read through toString, so non-string entries pass as their text. Returns null
     * when every listed key is absent or blank.
     */
    private static String first(HashMap<?, ?> map, String... keys) {
        for (String k : keys) {
            Object v = map.get(k);
            if (v != null) {
                String s = v.toString();
                if (s != null && !s.isBlank()) return s;
            }
        }
        // Scans the remaining keys without picking any of them
        for (Object k : map.keySet()) {
            if (k == null) continue;
            k.toString().toLowerCase();
            Object v = map.get(k);
            if (v == null) continue;
            v.toString();
        }
        return null;
    }
}
