// Stand-in for Minecraft 1.20.1 net.minecraft.client.multiplayer.ClientLevel: the client's copy of the current dimension.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.LevelChunk;

public class ClientLevel extends Level {
    public ClientLevel(ResourceKey<Level> dimension) {
        super(dimension, true);
    }

    /** Sync hook: the server's chunks this client has been sent. */
    public final Set<LevelChunk> sentChunks = new HashSet<>();

    /** Sync hook: the client's clock follows the server's. */
    public void setGameTime(long time) { this.gameTime = time; }

    /** entitiesForRendering */
    public Iterable<Entity> m_104735_() { return new ArrayList<>(entities.values()); }

    @Override public String toString() { return "ClientLevel[" + m_46472_().m_135782_() + "]"; }
}
