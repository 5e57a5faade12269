/*
 * Keeps a per-player list of named teleport points in a static in-memory map and mirrors it into
 * the player's persistent data as a list of compound tags. add and remove write the list back
 * right after changing it, through saveToPlayer. loadFromPlayer replaces the in-memory list with
 * the stored one, so get only shows saved points after that has run. teleport moves the player
 * across dimensions when needed, and falls back to the current level when the saved dimension is
 * not found.
 */
package com.garnerio.goat.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public final class HorsePortalManager {
    private HorsePortalManager() {}

    public static class Portal {
        public String id;
        public String name;
        public double x, y, z;
        public ResourceKey<Level> dimension;

        public CompoundTag save() {
            CompoundTag tag = new CompoundTag();
            tag.m_128359_("id", id);
            tag.m_128359_("name", name);
            tag.m_128347_("x", x);
            tag.m_128347_("y", y);
            tag.m_128347_("z", z);
            tag.m_128359_("dim", dimension.m_135782_().toString());
            return tag;
        }

        public static Portal load(CompoundTag tag) {
            Portal portal = new Portal();
            portal.id = tag.m_128461_("id");
            portal.name = tag.m_128461_("name");
            portal.x = tag.m_128459_("x");
            portal.y = tag.m_128459_("y");
            portal.z = tag.m_128459_("z");
            portal.dimension = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(tag.m_128461_("dim")));
            return portal;
        }
    }

    /**
     * Plain HashMap keyed by player UUID. Nothing here ever removes an entry.
     */
    private static final Map<UUID, List<Portal>> PORTALS = new HashMap<>();

    public static List<Portal> get(UUID player) {
        // An unknown player gets an empty list that is stored in the map, so callers can add to
        // the result directly.
        return PORTALS.computeIfAbsent(player, k -> new ArrayList<>());
    }

    public static Portal add(ServerPlayer player, String name, double x, double y, double z) {
        Portal portal = new Portal();
        portal.id = UUID.randomUUID().toString();
        // A null or blank name becomes 'Portal', and '  Home ' becomes 'Home'.
        portal.name = (name != null && !name.isBlank()) ? name.trim() : "Portal";
        portal.x = x;
        portal.y = y;
        portal.z = z;
        // The dimension is always the player's current one, so the given coordinates are stored
        // against it.
        portal.dimension = player.m_9236_().m_46472_();
        get(player.m_20148_()).add(portal);
        saveToPlayer(player);
        return portal;
    }

    public static boolean remove(ServerPlayer player, String id) {
        // Removes every portal with that id, and saves only if something was removed.
        boolean ok = get(player.m_20148_()).removeIf(portal -> portal.id.equals(id));
        if (ok) saveToPlayer(player);
        return ok;
    }

    public static Portal find(ServerPlayer player, String id) {
        for (Portal portal : get(player.m_20148_())) if (portal.id.equals(id)) return portal;
        return null;
    }

    public static void teleport(ServerPlayer player, Portal portal) {
        ServerLevel target = player.f_8924_.m_129880_(portal.dimension);
        // When the saved dimension is not found, the player is moved to the stored coordinates in
        // the current level instead.
        if (target == null) target = player.m_284548_();
        // Changing dimension needs a different call than moving within the same level.
        if (player.m_9236_() != target) {
            player.m_8999_(target, portal.x, portal.y, portal.z, player.m_146908_(), player.m_146909_());
        } else {
            player.m_6021_(portal.x, portal.y, portal.z);
        }
    }

    public static void saveToPlayer(ServerPlayer player) {
        ListTag list = new ListTag();
        for (Portal portal : get(player.m_20148_())) list.add(portal.save());
        player.getPersistentData().m_128365_("goatalliance_horse_portals", list);
    }

    public static void loadFromPlayer(ServerPlayer player) {
        // 10 = тип тега CompoundTag
        ListTag list = player.getPersistentData().m_128437_("goatalliance_horse_portals", 10);
        List<Portal> portals = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) portals.add(Portal.load(list.m_128728_(i)));
        // Replaces any list already in memory for this player rather than merging with it.
        PORTALS.put(player.m_20148_(), portals);
    }
}
