// Stand-in for Minecraft 1.20.1 net.minecraft.util.RandomSource: a random number source.
package net.minecraft.util;

import java.util.Random;

public class RandomSource {
    private final Random random;

    public RandomSource(long seed) { random = new Random(seed); }

    public static RandomSource m_216327_() { return new RandomSource(new Random().nextLong()); }

    public double m_188500_() { return random.nextDouble(); }
}
