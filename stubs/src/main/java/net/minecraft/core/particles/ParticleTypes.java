// Stand-in for Minecraft 1.20.1 net.minecraft.core.particles.ParticleTypes: the particle types the mod names (no graphics).
package net.minecraft.core.particles;

/**
 * These types are plain objects with no id and no codec, never put in a registry; the game
 * registers each particle type under its id.
 */
public class ParticleTypes {
    public static final ParticleType<ItemParticleOption> f_123752_ = new ParticleType<>();
    public static final SimpleParticleType f_123744_ = new SimpleParticleType();
    public static final SimpleParticleType f_123745_ = new SimpleParticleType();
    public static final SimpleParticleType f_123748_ = new SimpleParticleType();
    public static final SimpleParticleType f_123750_ = new SimpleParticleType();
    public static final SimpleParticleType f_123753_ = new SimpleParticleType();
    public static final SimpleParticleType f_123759_ = new SimpleParticleType();
    public static final SimpleParticleType f_123760_ = new SimpleParticleType();
    public static final SimpleParticleType f_123765_ = new SimpleParticleType();
    public static final SimpleParticleType f_123766_ = new SimpleParticleType();
    public static final SimpleParticleType f_123769_ = new SimpleParticleType();
    public static final SimpleParticleType f_123774_ = new SimpleParticleType();
    public static final SimpleParticleType f_123795_ = new SimpleParticleType();
    public static final SimpleParticleType f_123796_ = new SimpleParticleType();
    public static final SimpleParticleType f_123797_ = new SimpleParticleType();
    public static final SimpleParticleType f_123803_ = new SimpleParticleType();
    public static final SimpleParticleType f_123804_ = new SimpleParticleType();
    public static final SimpleParticleType f_123810_ = new SimpleParticleType();
    public static final SimpleParticleType f_123813_ = new SimpleParticleType();
    public static final SimpleParticleType f_235898_ = new SimpleParticleType();
}
