/*
 * Spawns coloured dust and vanilla particle effects around a player, on the server only. Four
 * primitives are built in: a centred burst, a flat ring, a rising spiral and a vanilla-type burst.
 * Each returns early unless the player's level is a server level. The per-alliance presets combine
 * them with fixed colours, counts and vanilla particle types.
 */
package com.garnerio.goat.util;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

public final class AllianceParticles {

    private AllianceParticles() {}

    /**
     * Colour components are RGB from 0 to 1; the count is spread by offsets of 0.45, 0.55 and 0.45
     * blocks around the body's mid-height, with dust size 1.2.
     */
    public static void burst(Player player, float r, float g, float b, int count) {
        if (!(player.m_9236_() instanceof ServerLevel level)) return;
        // The centre is the feet position raised by half the bounding-box height, so a player 1.8
        // blocks tall gets particles centred 0.9 above the feet.
        Vec3 c = player.m_20182_().m_82520_(0, player.m_20206_() * 0.5, 0);
        DustParticleOptions dust = new DustParticleOptions(new Vector3f(r, g, b), 1.2f);
        level.m_8767_(dust, c.f_82479_, c.f_82480_, c.f_82481_, count, 0.45, 0.55, 0.45, 0.02);
    }

    public static void ring(Player player, float r, float g, float b, int count) {
        if (!(player.m_9236_() instanceof ServerLevel level)) return;
        double y = player.m_20186_() + 0.15;
        for (int i = 0; i < count; i++) {
            // Points are evenly spaced on a circle of radius 1.1 just above the feet: count 16
            // gives one point every 22.5 degrees with two particles each, and count 0 spawns
            // nothing.
            double a = (Math.PI * 2 * i) / count;
            double x = player.m_20185_() + Math.cos(a) * 1.1;
            double z = player.m_20189_() + Math.sin(a) * 1.1;
            DustParticleOptions dust = new DustParticleOptions(new Vector3f(r, g, b), 1.0f);
            level.m_8767_(dust, x, y, z, 2, 0.05, 0.15, 0.05, 0.01);
        }
    }

    public static void spiral(Player player, float r, float g, float b) {
        if (!(player.m_9236_() instanceof ServerLevel level)) return;
        DustParticleOptions dust = new DustParticleOptions(new Vector3f(r, g, b), 1.1f);
        // Fixed 24 steps of 0.45 radians each; by the last step the radius grows from 0.3 to 1.22
        // and the height from 0.2 to 2.04 above the feet, giving an outward, upward spiral.
        for (int i = 0; i < 24; i++) {
            double a = i * 0.45;
            double rad = 0.3 + i * 0.04;
            double x = player.m_20185_() + Math.cos(a) * rad;
            double z = player.m_20189_() + Math.sin(a) * rad;
            double y = player.m_20186_() + 0.2 + i * 0.08;
            level.m_8767_(dust, x, y, z, 1, 0.02, 0.02, 0.02, 0.0);
        }
    }

    /**
     * Same centre as burst, but with the caller's particle type and a larger speed of 0.08.
     */
    public static void vanillaBurst(Player player, ParticleOptions type, int count) {
        if (!(player.m_9236_() instanceof ServerLevel level)) return;
        Vec3 c = player.m_20182_().m_82520_(0, player.m_20206_() * 0.5, 0);
        level.m_8767_(type, c.f_82479_, c.f_82480_, c.f_82481_, count, 0.4, 0.5, 0.4, 0.08);
    }

    /**
     * Each preset fires its parts in order within the same call; presets with several bursts layer
     * differently coloured dust at the same centre.
     */
    public static void goat(Player p) { burst(p, 0.75f, 0.7f, 0.55f, 28); vanillaBurst(p, ParticleTypes.f_123796_, 8); }
    public static void pig(Player p) { burst(p, 1.00f, 0.55f, 0.70f, 30); vanillaBurst(p, ParticleTypes.f_123750_, 6); }
    public static void rooster(Player p) { burst(p, 1.00f, 0.75f, 0.15f, 28); vanillaBurst(p, ParticleTypes.f_123744_, 10); }
    public static void dog(Player p) { burst(p, 0.95f, 0.95f, 0.95f, 26); vanillaBurst(p, ParticleTypes.f_123810_, 8); }
    public static void dragon(Player p) { burst(p, 0.25f, 0.75f, 1.00f, 32); vanillaBurst(p, ParticleTypes.f_123795_, 12); vanillaBurst(p, ParticleTypes.f_123769_, 10); }
    public static void peacock(Player p) { burst(p, 0.55f, 0.25f, 0.90f, 24); burst(p, 0.20f, 0.85f, 0.70f, 16); spiral(p, 0.6f, 0.3f, 0.95f); }
    public static void tiger(Player p) { burst(p, 1.00f, 0.55f, 0.10f, 30); vanillaBurst(p, ParticleTypes.f_123797_, 14); }
    public static void snake(Player p) { burst(p, 0.25f, 0.90f, 0.35f, 28); spiral(p, 0.15f, 0.8f, 0.3f); vanillaBurst(p, ParticleTypes.f_123748_, 8); }
    public static void horse(Player p) { burst(p, 0.70f, 0.40f, 1.00f, 30); vanillaBurst(p, ParticleTypes.f_123760_, 20); ring(p, 0.65f, 0.35f, 0.95f, 16); }
    public static void mouse(Player p) { burst(p, 0.70f, 0.70f, 0.75f, 26); vanillaBurst(p, ParticleTypes.f_123796_, 10); }
    public static void bull(Player p) { burst(p, 0.15f, 0.30f, 0.75f, 32); ring(p, 0.20f, 0.35f, 0.85f, 18); vanillaBurst(p, ParticleTypes.f_123797_, 12); }
    public static void toad(Player p) { burst(p, 0.30f, 0.85f, 0.35f, 28); vanillaBurst(p, ParticleTypes.f_123753_, 14); }
    public static void spider(Player p) { burst(p, 0.25f, 0.10f, 0.35f, 26); burst(p, 0.55f, 0.15f, 0.70f, 14); vanillaBurst(p, ParticleTypes.f_123765_, 8); }
    public static void rabbit(Player p) { burst(p, 0.55f, 0.80f, 1.00f, 28); vanillaBurst(p, ParticleTypes.f_123810_, 10); ring(p, 0.70f, 0.90f, 1.00f, 14); }
    public static void monkey(Player p) { burst(p, 0.95f, 0.85f, 0.25f, 28); vanillaBurst(p, ParticleTypes.f_123748_, 10); }
    public static void gimmi(Player p) { burst(p, 1.00f, 0.85f, 0.20f, 18); burst(p, 0.30f, 0.90f, 1.00f, 12); burst(p, 1.00f, 0.35f, 0.70f, 12); spiral(p, 1.0f, 0.9f, 0.4f); }
}
