/*
 * Supplies random numbers, chances and picks from collections, lists and arrays, mostly from the
 * single SharedRandom in rand, with overloads that draw from a caller's Random or RandomSource
 * instead. Int ranges include both bounds and accept them in either order, while float ranges run
 * from the lower bound up to but not including the upper. The getRandomElementFrom methods return
 * null for a null or empty input.
 */
package com.pixelmonmod.pixelmon.api.util.helpers;

import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.PositionalRandomFactory;
import net.minecraft.world.phys.Vec3;

/**
 * Shared source of randomness. The one generator serves both as a java.util.Random and as a
 * RandomSource, so callers can use either API on it.
 */
public class RandomHelper {

    /**
     * Every method here that takes no generator argument draws from this one; since it is both a
     * Random and a RandomSource, code of either kind can use it.
     */
    public static final SharedRandom rand = new SharedRandom();
    /**
     * A separate generator whose sequence is not advanced by draws on rand.
     */
    private static final Random LEGACY_RANDOM = new Random();

    public static SharedRandom getRandom() {
        return rand;
    }

    public static Random getLegacyRandom() {
        return LEGACY_RANDOM;
    }

    /**
     * @return a random int from min to max, both inclusive; the bounds may be given in either order
     */
    public static int getRandomNumberBetween(int min, int max) {
        // The cast selects the RandomSource overload; SharedRandom is both types, so without it
        // the call would match two overloads equally and not compile.
        return useRandomForNumberBetween((RandomSource) rand, min, max);
    }

    public static float getRandomNumberBetween(float min, float max) {
        return useRandomForNumberBetween((RandomSource) rand, min, max);
    }

    public static int useRandomForNumberBetween(Random random, int min, int max) {
        if (min > max) {
            int temp = min;
            min = max;
            max = temp;
        }
        // The bound counts both ends: min 2 and max 5 give nextInt(4), which is 0 to 3, plus 2 is
        // 2 to 5.
        return random.nextInt(max - min + 1) + min;
    }

    public static int useRandomForNumberBetween(RandomSource random, int min, int max) {
        if (min > max) {
            int temp = min;
            min = max;
            max = temp;
        }
        return random.m_188503_(max - min + 1) + min;
    }

    public static float useRandomForNumberBetween(Random random, float min, float max) {
        // nextFloat stays below 1, so the upper bound is only returned when both bounds are equal:
        // 2 and 5 give 2 + f * 3, from 2 up to just under 5.
        return Math.min(min, max) + random.nextFloat() * Math.abs(max - min);
    }

    public static float useRandomForNumberBetween(RandomSource random, float min, float max) {
        return Math.min(min, max) + random.m_188501_() * Math.abs(max - min);
    }

    /**
     * @param percent a chance in percent, from 0 to 100 (the species' aggression weights)
     */
    public static boolean getRandomChance(int percent) {
        // nextInt(100) yields 0 to 99, so percent 30 passes on 30 of the 100 values; 0 or less
        // never passes and 100 or more always does.
        return rand.nextInt(100) < percent;
    }

    /**
     * @param chance a chance from 0 to 1
     */
    public static boolean getRandomChance(float chance) {
        // Cast for the same reason as in getRandomNumberBetween: both overloads would otherwise
        // apply.
        return getRandomChance((RandomSource) rand, chance);
    }

    public static boolean getRandomChance(double chance) {
        // nextDouble is at least 0 and below 1, so a chance of 0 never passes and a chance of 1
        // always does.
        return rand.nextDouble() < chance;
    }

    public static boolean getRandomChance(Random random, float chance) {
        return random.nextFloat() < chance;
    }

    public static boolean getRandomChance(RandomSource random, float chance) {
        return random.m_188501_() < chance;
    }

    public static <T> T getRandomElementFromCollection(Collection<T> collection) {
        if (collection == null || collection.isEmpty()) {
            return null;
        }
        // Steps the iterator forward to the index, so this works on any collection but costs up to
        // size steps; which element an index reaches follows the collection's iteration order.
        int index = rand.nextInt(collection.size());
        Iterator<T> iterator = collection.iterator();
        for (int i = 0; i < index; i++) {
            iterator.next();
        }
        return iterator.next();
    }

    public static <T> T getRandomElementFromCollection(RandomSource random, Collection<T> collection) {
        if (collection == null || collection.isEmpty()) {
            return null;
        }
        int index = random.m_188503_(collection.size());
        Iterator<T> iterator = collection.iterator();
        for (int i = 0; i < index; i++) {
            iterator.next();
        }
        return iterator.next();
    }

    public static <T> T getRandomElementFromList(List<T> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        return list.get(rand.nextInt(list.size()));
    }

    public static <T> T removeRandomElementFromList(List<T> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        // Removes the picked element from the caller's list, so the list must support removal.
        return list.remove(rand.nextInt(list.size()));
    }

    @SafeVarargs
    public static <T> T getRandomElementFromArray(T... array) {
        if (array == null || array.length == 0) {
            return null;
        }
        return array[rand.nextInt(array.length)];
    }

    public static <T> T getRandomElementFromArray(RandomSource random, T[] array) {
        if (array == null || array.length == 0) {
            return null;
        }
        return array[random.m_188503_(array.length)];
    }

    /**
     * Picks a random element of the array that is not one of the excluded ones, or null if every
     * element is excluded.
     */
    @SafeVarargs
    public static <T> T getRandomElementExcluding(T[] array, T... excluded) {
        List<T> candidates = Lists.newArrayList();
        for (T element : array) {
            boolean skip = false;
            for (T exclude : excluded) {
                // Matches with equals, and null matches only null, so passing null as an excluded
                // value drops null entries.
                if (element == null ? exclude == null : element.equals(exclude)) {
                    skip = true;
                    break;
                }
            }
            if (!skip) {
                candidates.add(element);
            }
        }
        // When every element is excluded, or the array is empty, no candidates remain and the
        // result is null.
        return getRandomElementFromList(candidates);
    }

    /**
     * @return count distinct numbers from min to max inclusive, or as many as the range holds
     */
    public static int[] getRandomDistinctNumbersBetween(int min, int max, int count) {
        List<Integer> numbers = Lists.newArrayList();
        // Lists every number in the range, so memory grows with its width. Example: 1, 5, count 3
        // builds 1 to 5, then makes three random removals, so no number repeats.
        for (int i = Math.min(min, max); i <= Math.max(min, max); i++) {
            numbers.add(i);
        }
        // A count above the range size is cut to it: 1 to 3 with count 5 gives three numbers.
        int size = Math.min(count, numbers.size());
        int[] result = new int[size];
        for (int i = 0; i < size; i++) {
            result[i] = removeRandomElementFromList(numbers);
        }
        return result;
    }

    /**
     * Bonus drops for a fortune level: each level gives an equal chance of 0 to that many extra.
     */
    public static int getFortuneAmount(int fortune) {
        if (fortune <= 0) {
            return 1;
        }
        // Fortune 2: nextInt(4) gives 0 to 3, and minus 1 gives -1 to 2. Floored at 0, the four
        // values become 0, 0, 1, 2, so the result is 1 half the time, else 2 or 3.
        return 1 + Math.max(0, rand.nextInt(fortune + 2) - 1);
    }

    /**
     * @return a uniformly distributed point inside a sphere of the given radius
     */
    public static Vec3 nextSpherePoint(double radius) {
        double u = rand.nextDouble();
        double v = rand.nextDouble();
        // theta is a uniform angle around the axis, and acos(2v - 1) makes cos(phi) uniform from
        // -1 to 1, which spreads directions evenly over the sphere.
        double theta = 2 * Math.PI * u;
        double phi = Math.acos(2 * v - 1);
        // The cube root matches volume, which grows with r cubed; a plain uniform r would crowd
        // points near the centre.
        double r = radius * Math.cbrt(rand.nextDouble());
        return new Vec3(r * Math.sin(phi) * Math.cos(theta), r * Math.sin(phi) * Math.sin(theta), r * Math.cos(phi));
    }

    /**
     * A java.util.Random that can also be handed to code taking a RandomSource.
     */
    public static class SharedRandom extends Random implements RandomSource {

        @Override
        public RandomSource m_213769_() {
            // Draws one long from this generator and builds the returned source from it, advancing
            // the shared sequence by one draw.
            return RandomSource.m_216335_(this.nextLong());
        }

        @Override
        public PositionalRandomFactory m_188582_() {
            // Also spends one long from the shared sequence to build the returned factory.
            return RandomSource.m_216335_(this.nextLong()).m_188582_();
        }

        @Override
        public void m_188584_(long seed) {
            this.setSeed(seed);
        }

        @Override
        public int m_188502_() {
            return this.nextInt();
        }

        @Override
        public int m_188503_(int bound) {
            // The bound must be positive, since Random.nextInt(bound) throws otherwise.
            return this.nextInt(bound);
        }

        @Override
        public long m_188505_() {
            return this.nextLong();
        }

        @Override
        public boolean m_188499_() {
            return this.nextBoolean();
        }

        @Override
        public float m_188501_() {
            return this.nextFloat();
        }

        @Override
        public double m_188500_() {
            return this.nextDouble();
        }

        @Override
        public double m_188583_() {
            return this.nextGaussian();
        }
    }
}
