package com.garnerio.goat.mixin;

import com.garnerio.goat.network.ModNetwork;
import com.garnerio.goat.network.TransferRequestPacket;
import com.garnerio.goat.util.TransferPowerHelper;

import java.lang.reflect.Method;
import java.util.HashMap;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Intercepts the mod's TransferPowerProcedure.execute(...)
 *
 * Behavior:
 *  - If the player is on the SERVER and the power is one of ours:
 *    run our handler directly and CANCEL the procedure (no double-processing).
 *  - If on the CLIENT and the power is one of ours:
 *    send a packet to the server and CANCEL the procedure (server will run us).
 *  - If the power is NOT ours:
 *    do nothing (original mod procedure runs normally).
 */
@Mixin(targets = "net.mcreator.garnerio.procedures.TransferPowerProcedure", remap = false)
public class TransferPowerMixin {

    @Inject(method = "execute", at = @At("HEAD"), cancellable = true, remap = false)
    private static void goatalliance$ourTransfer(
            LevelAccessor world, double x, double y, double z,
            Entity entity, HashMap guistate, CallbackInfo ci) {

        if (!(entity instanceof Player player)) return;
        if (guistate == null) return;

        // Extract the selected power name from textin:power / text:power
        String power = readField(guistate, "textin:power");
        // A blank textin value falls through to text:power. If both are blank, the procedure is
        // left alone.
        if (power == null || power.isBlank()) power = readField(guistate, "text:power");
        if (power == null || power.isBlank()) return;
        power = power.trim();

        // Only interfere for OUR powers; leave all others to original code
        Integer amp = TransferPowerHelper.ampForName(power);
        // A null from ampForName marks the power as not ours. The value itself is not used further
        // here.
        if (amp == null) return;

        // Cancel the original procedure in all cases
        ci.cancel();

        String target = readField(guistate, "textin:player_name");
        if (target == null || target.isBlank()) target = readField(guistate, "text:player_name");
        // A missing target becomes an empty string, so neither the packet nor tryTransfer gets
        // null.
        if (target == null) target = "";
        target = target.trim();

        if (player.m_9236_().f_46443_) {
            // Client side: relay to server
            ModNetwork.CHANNEL.sendToServer(new TransferRequestPacket(power, target));
        } else {
            // Server side: run directly
            TransferPowerHelper.tryTransfer(player, power, target);
        }
    }

    private static String readField(HashMap<?, ?> guistate, String key) {
        if (guistate.containsKey(key)) {
            return extractText(guistate.get(key));
        }
        // Fall back to any key containing the part after the colon
        String needle = key.contains(":") ? key.substring(key.indexOf(':') + 1) : key;
        for (Object k : guistate.keySet()) {
            if (k == null) continue;
            String ks = k.toString().toLowerCase();
            if (ks.contains(needle.toLowerCase())) {
                return extractText(guistate.get(k));
            }
        }
        return null;
    }

    private static String extractText(Object obj) {
        if (obj == null) return null;
        if (obj instanceof String s) return s;
        if (obj instanceof Component c) return c.getString();
        // These getters are looked up by name through reflection. A missing method or a failing
        // call is ignored, and the next name is tried.
        for (String mName : new String[]{"getValue", "m_94155_", "getString"}) {
            try {
                Method m = obj.getClass().getMethod(mName);
                Object r = m.invoke(obj);
                if (r != null) return r.toString();
            } catch (Exception ignored) {}
        }
        String text = obj.toString();
        // A default Object.toString of the form ClassName@hash is treated as no text and gives
        // null.
        if (text != null && text.contains("@") && text.startsWith(obj.getClass().getName())) return null;
        return text;
    }
}
