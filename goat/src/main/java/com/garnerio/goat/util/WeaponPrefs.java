/*
 * Stores a 0 or 1 variant per weapon id in a nested compound under the player's persistent data;
 * ids that were never set read as 0.
 */
package com.garnerio.goat.util;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

/** Per-player weapon choice: 0 = normal, 1 = monarch. Stored on the player's PersistentData. */
public final class WeaponPrefs {
    private static final String ROOT = "GoatAllianceWeaponPrefs";

    private WeaponPrefs() {}

    public static int get(Player player, String weaponId) {
        CompoundTag root = player.getPersistentData().m_128469_(ROOT);
        return root.m_128441_(weaponId) ? root.m_128451_(weaponId) : 0;
    }

    public static void set(Player player, String weaponId, int variant) {
        CompoundTag data = player.getPersistentData();
        CompoundTag root = data.m_128469_(ROOT);
        // Any variant other than 1 is stored as 0, so 2 becomes 0. The compound is put back so
        // that a newly created one is attached.
        root.m_128405_(weaponId, variant == 1 ? 1 : 0);
        data.m_128365_(ROOT, root);
    }
}
