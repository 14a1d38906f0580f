// Stand-in for Minecraft's LegacyRandomSource: working (the 48-bit linear congruential generator of java.util.Random).
package net.minecraft.world.level.levelgen;

import net.minecraft.util.RandomSource;

public class LegacyRandomSource implements RandomSource {
    private static final long MULTIPLIER = 25214903917L;
    private static final long INCREMENT = 11L;
    private static final long MASK = (1L << 48) - 1L;

    private long seed;
    private double nextNextGaussian;
    private boolean haveNextNextGaussian;

    public LegacyRandomSource(long seed) {
        this.m_188584_(seed);
    }

    @Override
    public RandomSource m_213769_() {
        return new LegacyRandomSource(this.m_188505_());
    }

    @Override
    public PositionalRandomFactory m_188582_() {
        long base = this.m_188505_();
        return new PositionalRandomFactory() {
            @Override
            public RandomSource m_224540_(int x, int y, int z) {
                long hash = (long) (x * 3129871) ^ (long) z * 116129781L ^ (long) y;
                hash = hash * hash * 42317861L + hash * 11L;
                return new LegacyRandomSource((hash >> 16) ^ base);
            }

            @Override
            public RandomSource m_224535_(String name) {
                return new LegacyRandomSource((long) name.hashCode() ^ base);
            }
        };
    }

    @Override
    public void m_188584_(long seed) {
        this.seed = (seed ^ MULTIPLIER) & MASK;
        this.haveNextNextGaussian = false;
    }

    /**
     * Updates a plain field with no thread check; the game's version uses an atomic value and
     * throws when two threads use one source at once.
     */
    protected int next(int bits) {
        this.seed = this.seed * MULTIPLIER + INCREMENT & MASK;
        return (int) (this.seed >> 48 - bits);
    }

    @Override
    public int m_188502_() {
        return this.next(32);
    }

    @Override
    public int m_188503_(int bound) {
        if (bound <= 0) {
            throw new IllegalArgumentException("Bound must be positive");
        }
        if ((bound & bound - 1) == 0) {
            return (int) ((long) bound * (long) this.next(31) >> 31);
        }
        int bits;
        int value;
        do {
            bits = this.next(31);
            value = bits % bound;
        } while (bits - value + (bound - 1) < 0);
        return value;
    }

    @Override
    public long m_188505_() {
        return ((long) this.next(32) << 32) + (long) this.next(32);
    }

    @Override
    public boolean m_188499_() {
        return this.next(1) != 0;
    }

    @Override
    public float m_188501_() {
        return (float) this.next(24) * 5.9604645E-8F;
    }

    @Override
    public double m_188500_() {
        return (double) (((long) this.next(26) << 27) + (long) this.next(27)) * 1.1102230246251565E-16D;
    }

    @Override
    public double m_188583_() {
        if (this.haveNextNextGaussian) {
            this.haveNextNextGaussian = false;
            return this.nextNextGaussian;
        }
        double v1;
        double v2;
        double s;
        do {
            v1 = 2.0D * this.m_188500_() - 1.0D;
            v2 = 2.0D * this.m_188500_() - 1.0D;
            s = v1 * v1 + v2 * v2;
        } while (s >= 1.0D || s == 0.0D);
        double multiplier = Math.sqrt(-2.0D * Math.log(s) / s);
        this.nextNextGaussian = v2 * multiplier;
        this.haveNextNextGaussian = true;
        return v1 * multiplier;
    }
}
