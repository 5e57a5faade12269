/*
 * Stores a player's preferred variant for one weapon at the client's request. The id is sent as a
 * string of up to 32 characters, followed by the variant. An id is accepted only when WeaponChoice
 * knows its pair; the choice is then saved through WeaponPrefs and confirmed with a message whose
 * weapon name comes from nameKey.
 */
package com.garnerio.goat.network;

import com.garnerio.goat.util.WeaponChoice;
import com.garnerio.goat.util.WeaponPrefs;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client → server: set which member of a weapon pair the player prefers
 * (1 = the monarch one, otherwise the normal one).
 */
public class SetWeaponPrefPacket {

    private final String weaponId;
    private final int variant; // 0 = normal, 1 = monarch

    public SetWeaponPrefPacket(String weaponId, int variant) {
        this.weaponId = weaponId;
        this.variant = variant;
    }

    public static void encode(SetWeaponPrefPacket m, FriendlyByteBuf buf) {
        buf.m_130072_(m.weaponId, 32);
        buf.m_130130_(m.variant);
    }

    public static SetWeaponPrefPacket decode(FriendlyByteBuf buf) {
        return new SetWeaponPrefPacket(buf.m_130136_(32), buf.m_130242_());
    }

    public static void handle(SetWeaponPrefPacket m, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer p = ctx.get().getSender();
            if (p == null) return;
            // unknown weapon ids are ignored
            if (WeaponChoice.pair(m.weaponId) == null) return;
            // The variant is stored as sent, without a range check; only the message treats 1 as
            // monarch and every other value as normal.
            WeaponPrefs.set(p, m.weaponId, m.variant);
            // Example: the id bull gives the key weapon.goatalliance.ox_hammer inside the pref
            // message.
            p.m_5661_(Component.m_237110_(
                    m.variant == 1 ? "message.goatalliance.pref_monarch"
                                   : "message.goatalliance.pref_normal",
                    Component.m_237115_("weapon.goatalliance." + nameKey(m.weaponId))), true);
        });
        ctx.get().setPacketHandled(true);
    }

    // maps a weapon id to the suffix of its translation key
    private static String nameKey(String id) {
        // Any id without a case is used unchanged as the key suffix.
        return switch (id) {
            case "goat" -> "goat_staff";
            case "monkey" -> "monkey_staff";
            case "rooster" -> "rychka";
            case "dog" -> "ball";
            // Two ids share one translation key here.
            case "bull", "ox" -> "ox_hammer";
            case "mouse" -> "mouse_rope";
            case "rabbit" -> "rabbit_umbrella";
            case "horse" -> "horse_horseshoe";
            case "tiger" -> "tiger_bolas";
            case "pig" -> "byben";
            case "dragon" -> "dragon_sword";
            default -> id;
        };
    }
}
