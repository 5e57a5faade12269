// Stand-in for Minecraft 1.20.1 net.minecraft.server.level.ServerLevel: the server's level of one dimension.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();
    /** The world spawn (getSharedSpawnPos). */
    public BlockPos spawnPos = new BlockPos(0, 64, 0);

    /** Creates the level and registers it in the server's level map under its dimension key. */
    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
        if (server != null) server.levels.put(dimension, this);
    }

    @Override public MinecraftServer m_7654_() { return server; }

    public DimensionDataStorage m_8895_() { return dataStorage; }

    public BlockPos m_220360_() { return spawnPos; }

    public void m_8615_(long time) { dayTime = time; }

    /** setWeatherParameters(clearTime, weatherTime, raining, thundering) */
    public void m_8606_(int clearTime, int weatherTime, boolean raining, boolean thundering) {
        this.raining = raining;
    }

    @Override public List<ServerPlayer> m_6907_() {
        List<ServerPlayer> out = new ArrayList<>();
        for (Entity e : entities.values()) if (e instanceof ServerPlayer p) out.add(p);
        return out;
    }

    public Entity m_8791_(UUID uuid) {
        for (Entity e : entities.values()) if (e.m_20148_().equals(uuid)) return e;
        return null;
    }

    public Iterable<Entity> m_8583_() { return new ArrayList<>(entities.values()); }

    /** sendParticles: nothing is drawn headless; returns how many players it would reach. */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count,
                                                   double dx, double dy, double dz, double speed) {
        return m_6907_().size();
    }

    @Override public String toString() { return "ServerLevel[" + m_46472_().m_135782_() + "]"; }
}
