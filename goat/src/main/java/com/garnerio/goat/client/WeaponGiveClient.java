package com.garnerio.goat.client;

import com.garnerio.goat.client.gui.WeaponChoiceScreen;
import com.garnerio.goat.network.GiveWeaponChoicePacket;
import com.garnerio.goat.network.ModNetwork;
import com.garnerio.goat.util.WeaponChoice;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;

/**
 * Client side of a weapon choice click: sends a {@link GiveWeaponChoicePacket}
 * for the chosen weapon.
 */
public final class WeaponGiveClient {

    private WeaponGiveClient() {}

    /** Request the given weapon from the server. */
    public static void request(String weaponId) {
        Minecraft mc = Minecraft.m_91087_();
        Player p = mc.f_91074_;
        // Nothing is sent when no local player exists.
        if (p == null) return;
        WeaponChoice.Pair pair = WeaponChoice.pair(weaponId);
        // An id with no pair sends nothing.
        if (pair == null) return;
        // -1 when the player already has something from this pair; otherwise sneaking opens the
        // choice screen, else -2 asks for the stored preference.
        if (WeaponChoice.hasAny(p, pair)) {
            ModNetwork.CHANNEL.sendToServer(new GiveWeaponChoicePacket(weaponId, -1));
        } else if (p.m_6144_()) {
            mc.m_91152_(new WeaponChoiceScreen(weaponId));
        } else {
            ModNetwork.CHANNEL.sendToServer(new GiveWeaponChoicePacket(weaponId, -2));
        }
    }
}
