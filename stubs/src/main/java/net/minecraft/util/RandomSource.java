// Stand-in for Minecraft's RandomSource: working (the game's random number interface, backed by a seeded generator).
package net.minecraft.util;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;
import net.minecraft.world.level.levelgen.PositionalRandomFactory;

public interface RandomSource
{
    double GAUSSIAN_SPREAD_FACTOR = 2.297D;

    static RandomSource m_216327_()
    {
        return m_216335_(ThreadLocalRandom.current().nextLong());
    }

    static RandomSource create()
    {
        return m_216327_();
    }

    static RandomSource m_216335_(long seed)
    {
        return new Simple(seed);
    }

    static RandomSource create(long seed)
    {
        return m_216335_(seed);
    }

    static RandomSource m_216343_()
    {
        return new Simple(ThreadLocalRandom.current().nextLong());
    }

    static RandomSource m_216337_()
    {
        return new Simple(ThreadLocalRandom.current().nextLong());
    }

    RandomSource m_213769_();

    PositionalRandomFactory m_188582_();

    void m_188584_(long seed);

    int m_188502_();

    int m_188503_(int bound);

    default int m_216339_(int min, int max)
    {
        return this.m_188503_(max - min + 1) + min;
    }

    long m_188505_();

    boolean m_188499_();

    float m_188501_();

    double m_188500_();

    double m_188583_();

    default double m_216328_(double mid, double spread)
    {
        return mid + spread * (this.m_188500_() - this.m_188500_());
    }

    default void m_190110_(int count)
    {
        for (int i = 0; i < count; ++i)
        {
            this.m_188502_();
        }
    }

    default int m_216332_(int min, int max)
    {
        if (min >= max)
        {
            throw new IllegalArgumentException("bound - origin is non positive");
        }
        return min + this.m_188503_(max - min);
    }

    default int nextInt()
    {
        return this.m_188502_();
    }

    default int nextInt(int bound)
    {
        return this.m_188503_(bound);
    }

    default long nextLong()
    {
        return this.m_188505_();
    }

    default boolean nextBoolean()
    {
        return this.m_188499_();
    }

    default float nextFloat()
    {
        return this.m_188501_();
    }

    default double nextDouble()
    {
        return this.m_188500_();
    }

    default double nextGaussian()
    {
        return this.m_188583_();
    }

    /** A plain seeded generator: what {@code RandomSource.create} hands out. */
    final class Simple implements RandomSource
    {
        private final Random random;

        public Simple(long seed)
        {
            this.random = new Random(seed);
        }

        @Override
        public RandomSource m_213769_()
        {
            return new Simple(this.random.nextLong());
        }

        @Override
        public PositionalRandomFactory m_188582_()
        {
            // Always throws in this stub; Minecraft's seeded random sources return a working
            // positional factory from this call.
            throw new UnsupportedOperationException("positional random factories are not offered");
        }

        @Override
        public void m_188584_(long seed)
        {
            this.random.setSeed(seed);
        }

        @Override
        public int m_188502_()
        {
            return this.random.nextInt();
        }

        @Override
        public int m_188503_(int bound)
        {
            return this.random.nextInt(bound);
        }

        @Override
        public long m_188505_()
        {
            return this.random.nextLong();
        }

        @Override
        public boolean m_188499_()
        {
            return this.random.nextBoolean();
        }

        @Override
        public float m_188501_()
        {
            return this.random.nextFloat();
        }

        @Override
        public double m_188500_()
        {
            return this.random.nextDouble();
        }

        @Override
        public double m_188583_()
        {
            return this.random.nextGaussian();
        }
    }
}
