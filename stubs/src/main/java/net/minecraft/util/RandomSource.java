// Stand-in for Minecraft 1.20.1 net.minecraft.util.RandomSource: a random number source.
package net.minecraft.util;

import java.util.Random;

public class RandomSource {
    private final Random random;

    public RandomSource(long seed) { random = new Random(seed); }

    /** Seeds of new sources come from one fixed sequence per game, so a game replays the same way. */
    private static final Random SEEDS = new Random(0);

    public static RandomSource m_216327_() { return new RandomSource(SEEDS.nextLong()); }

    public double m_188500_() { return random.nextDouble(); }
}
