// Stand-in helper shared by nastyas_miracle_stones_mod's procedures (net.mcreator.nastyasmiraclestonesmod.procedures):
// the silence gate, giving an item, spawning and clearing the mod's entities near a player.
package net.mcreator.nastyasmiraclestonesmod.procedures;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.mcreator.nastyasmiraclestonesmod.init.NastyasMiracleStonesModModMobEffects;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class NastyasProcedureHelper {
    private NastyasProcedureHelper() {}

    /** True (and the player told so) while the player has the silence effect: no power works then. */
    public static boolean silenced(Player player) {
        if (player.m_21023_(NastyasMiracleStonesModModMobEffects.effect("silence"))) {
            player.m_5661_(Component.m_237113_("You are silenced"), true);
            return true;
        }
        return false;
    }

    public static void give(Player player, Item item) {
        ItemStack stack = new ItemStack(item);
        if (!player.m_150109_().m_36054_(stack)) player.m_36176_(stack, false);
    }

    /** Spawns a new entity of the type at the position unless one of that type is already within 16 blocks. */
    public static Entity spawnIfAbsent(ServerLevel level, EntityType<?> type, Entity near, double x, double y, double z) {
        for (Entity e : level.m_8583_()) {
            if (e.m_6095_() == type && e.m_20280_(near) < 16 * 16) return e;
        }
        Entity created = type.m_20615_(level);
        if (created == null) return null;
        created.m_7678_(x, y, z, 0, 0);
        level.m_7967_(created);
        return created;
    }

    /** Discards every entity of the given types within 16 blocks; returns how many. */
    public static int discardNear(ServerLevel level, Entity near, Set<EntityType<?>> types) {
        List<Entity> found = new ArrayList<>();
        for (Entity e : level.m_8583_()) {
            if (types.contains(e.m_6095_()) && e.m_20280_(near) < 16 * 16) found.add(e);
        }
        found.forEach(Entity::m_146870_);
        return found.size();
    }
}
