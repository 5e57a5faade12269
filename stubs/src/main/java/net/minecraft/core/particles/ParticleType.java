// Stand-in for Minecraft 1.20.1 net.minecraft.core.particles.ParticleType: a kind of particle (none is drawn headless).
package net.minecraft.core.particles;

public class ParticleType<T extends ParticleOptions> {
}
