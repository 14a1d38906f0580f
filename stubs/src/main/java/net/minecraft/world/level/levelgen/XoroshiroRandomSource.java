// Stand-in for Minecraft's XoroshiroRandomSource: working (a seeded xoroshiro128++ generator).
package net.minecraft.world.level.levelgen;

import net.minecraft.util.RandomSource;

public class XoroshiroRandomSource implements RandomSource {
    private static final float FLOAT_UNIT = 5.9604645E-8F;
    private static final double DOUBLE_UNIT = 1.1102230246251565E-16D;

    private long seedLo;
    private long seedHi;
    private double nextNextGaussian;
    private boolean haveNextNextGaussian;

    public XoroshiroRandomSource(long seed) {
        this.m_188584_(seed);
    }

    public XoroshiroRandomSource(long seedLo, long seedHi) {
        this.setState(seedLo, seedHi);
    }

    private static long mixStafford13(long value) {
        value = (value ^ value >>> 30) * -4658895280553007687L;
        value = (value ^ value >>> 27) * -7723592293110705685L;
        return value ^ value >>> 31;
    }

    private void setState(long lo, long hi) {
        if ((lo | hi) == 0L) {
            lo = -7046029254386353131L;
            hi = 7640891576956012809L;
        }
        this.seedLo = lo;
        this.seedHi = hi;
        this.haveNextNextGaussian = false;
    }

    private long nextRaw() {
        long lo = this.seedLo;
        long hi = this.seedHi;
        long result = Long.rotateLeft(lo + hi, 17) + lo;
        hi ^= lo;
        this.seedLo = Long.rotateLeft(lo, 49) ^ hi ^ hi << 21;
        this.seedHi = Long.rotateLeft(hi, 28);
        return result;
    }

    @Override
    public RandomSource m_213769_() {
        return new XoroshiroRandomSource(this.nextRaw(), this.nextRaw());
    }

    @Override
    public PositionalRandomFactory m_188582_() {
        long lo = this.nextRaw();
        long hi = this.nextRaw();
        return new PositionalRandomFactory() {
            @Override
            public RandomSource m_224540_(int x, int y, int z) {
                long hash = (long) (x * 3129871) ^ (long) z * 116129781L ^ (long) y;
                hash = hash * hash * 42317861L + hash * 11L;
                return new XoroshiroRandomSource(hash >> 16 ^ lo, hi);
            }

            @Override
            public RandomSource m_224535_(String name) {
                long hash = name.hashCode();
                // Seeds from String.hashCode spread by mixStafford13, unlike Minecraft, which
                // seeds a named random from an MD5 hash of the name's UTF-8 bytes, so named
                // streams here differ from the game's.
                return new XoroshiroRandomSource(mixStafford13(hash) ^ lo, mixStafford13(hash + 1L) ^ hi);
            }
        };
    }

    @Override
    public void m_188584_(long seed) {
        long unmixedLo = seed ^ 7640891576956012809L;
        long unmixedHi = unmixedLo + -7046029254386353131L;
        this.setState(mixStafford13(unmixedLo), mixStafford13(unmixedHi));
    }

    @Override
    public int m_188502_() {
        return (int) this.nextRaw();
    }

    @Override
    public int m_188503_(int bound) {
        if (bound <= 0) {
            throw new IllegalArgumentException("Bound must be positive");
        }
        long value = Integer.toUnsignedLong(this.m_188502_());
        long product = value * (long) bound;
        long low = product & 4294967295L;
        if (low < (long) bound) {
            int threshold = Integer.remainderUnsigned(~bound + 1, bound);
            while (low < (long) threshold) {
                value = Integer.toUnsignedLong(this.m_188502_());
                product = value * (long) bound;
                low = product & 4294967295L;
            }
        }
        return (int) (product >> 32);
    }

    @Override
    public long m_188505_() {
        return this.nextRaw();
    }

    @Override
    public boolean m_188499_() {
        return (this.nextRaw() & 1L) != 0L;
    }

    @Override
    public float m_188501_() {
        return (float) (this.nextRaw() >>> 40) * FLOAT_UNIT;
    }

    @Override
    public double m_188500_() {
        return (double) (this.nextRaw() >>> 11) * DOUBLE_UNIT;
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
