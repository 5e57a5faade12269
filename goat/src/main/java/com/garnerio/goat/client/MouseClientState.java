/*
 * Keeps a per-player scale on the client. apply stores the scale when active and deletes the entry
 * otherwise. A player counts as active exactly while an entry exists, and reads scale 1 when
 * absent.
 */
package com.garnerio.goat.client;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class MouseClientState {
    private static final Map<UUID, Float> ACTIVE_SCALE = new ConcurrentHashMap<>();

    private MouseClientState() {
    }

    public static void apply(UUID playerId, boolean active, float scale) {
        if (active) {
            ACTIVE_SCALE.put(playerId, scale);
        } else {
            ACTIVE_SCALE.remove(playerId);
        }
    }

    public static boolean isActive(UUID playerId) {
        return ACTIVE_SCALE.containsKey(playerId);
    }

    public static float getScale(UUID playerId) {
        return ACTIVE_SCALE.getOrDefault(playerId, 1.0F);
    }
}
