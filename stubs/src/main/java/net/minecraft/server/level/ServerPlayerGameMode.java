// Stand-in for Minecraft 1.20.1 net.minecraft.server.level.ServerPlayerGameMode: a server player's game mode (survival here).
package net.minecraft.server.level;

import net.minecraft.world.level.GameType;

public class ServerPlayerGameMode {
    /** getGameModeForPlayer */
    public GameType m_9290_() { return GameType.SURVIVAL; }
}
