// Stand-in for Minecraft 1.20.1 net.minecraft.server.players.PlayerList: the players on the server.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();

    /** Game hook: a player logs in. */
    public void add(ServerPlayer player) { if (!players.contains(player)) players.add(player); }

    public List<ServerPlayer> m_11314_() { return players; }

    public ServerPlayer m_11259_(UUID uuid) {
        for (ServerPlayer p : players) if (p.m_20148_().equals(uuid)) return p;
        return null;
    }

    public ServerPlayer m_11255_(String name) {
        for (ServerPlayer p : players) if (p.m_36316_().getName().equalsIgnoreCase(name)) return p;
        return null;
    }

    /** broadcastSystemMessage: every player gets it in chat (or on the action bar). */
    public void m_240416_(Component message, boolean actionBar) {
        for (ServerPlayer p : players) p.m_5661_(message, actionBar);
    }
}
