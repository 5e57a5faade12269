/*
 * Keeps the latest dragon values per player UUID in a map, and apply() replaces the whole entry
 * with a new Data each time. Readers get either the full Data or one of three yes/no checks, and
 * each check answers false for a player with no entry. No entry is ever removed by the code shown.
 */
package com.garnerio.goat.client;

import com.garnerio.goat.util.DragonModeManager;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.Nullable;

/**
 * Dragon state per player as last sent by DragonSyncPacket. Modes are DragonModeManager's
 * (1 wind, 2 water).
 */
public final class DragonClientState {
    /**
     * An immutable snapshot; all four fields are final, so a reader holding one never sees a
     * half-applied sync.
     */
    public static final class Data {
        public final int mode;
        public final int water;
        public final boolean hidden;
        public final boolean shield;

        Data(int mode, int water, boolean hidden, boolean shield) {
            this.mode = mode;
            this.water = water;
            this.hidden = hidden;
            this.shield = shield;
        }
    }

    /**
     * A concurrent map, so a get on one thread sees either the old or the new Data from a put on
     * another, never a mix of the two.
     */
    private static final Map<UUID, Data> STATES = new ConcurrentHashMap<>();

    private DragonClientState() {
    }

    public static void apply(UUID playerId, int mode, int water, boolean hidden, boolean shield) {
        STATES.put(playerId, new Data(mode, water, hidden, shield));
    }

    /** Null until a sync for this player has arrived. */
    @Nullable
    public static Data get(UUID playerId) {
        return STATES.get(playerId);
    }

    public static boolean isWind(UUID playerId) {
        Data d = STATES.get(playerId);
        return d != null && d.mode == DragonModeManager.MODE_WIND;
    }

    /**
     * A mode other than wind or water, or a missing entry, makes both isWind and isWater false.
     */
    public static boolean isWater(UUID playerId) {
        Data d = STATES.get(playerId);
        return d != null && d.mode == DragonModeManager.MODE_WATER;
    }

    public static boolean isHidden(UUID playerId) {
        Data d = STATES.get(playerId);
        return d != null && d.hidden;
    }
}
