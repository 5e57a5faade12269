// Stand-in for Minecraft 1.20.1 net.minecraft.world.item.ItemCooldowns: per-player item cooldowns, counted in ticks.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    private final Map<Item, int[]> cooldowns = new HashMap<>(); // item -> {start, end}
    private int tickCount;

    /** isOnCooldown */
    public boolean m_41519_(Item item) {
        int[] c = cooldowns.get(item);
        return c != null && c[1] > tickCount;
    }

    /** tick: ends cooldowns whose time is over (the player's tick calls this). */
    public void m_41518_() {
        tickCount++;
        cooldowns.values().removeIf(c -> c[1] <= tickCount);
    }

    /** addCooldown */
    public void m_41524_(Item item, int ticks) {
        if (ticks > 0) cooldowns.put(item, new int[]{tickCount, tickCount + ticks});
    }
}
