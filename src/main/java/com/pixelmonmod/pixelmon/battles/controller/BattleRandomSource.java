package com.pixelmonmod.pixelmon.battles.controller;

import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.LongFunction;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.PositionalRandomFactory;
import net.minecraft.world.level.levelgen.XoroshiroRandomSource;

/**
 * A {@link RandomSource} that passes every call on to an underlying {@link RandomSource}, keeps track of the seed it
 * was created with and offers chance and collection helpers for battles.
 */
public class BattleRandomSource implements RandomSource
{
    //format: off
    private static final AtomicLong SEED_UNIQUIFIER = new AtomicLong(8682522807148012L);
    private static final long MULTIPLIER            = 25214903917L;
    /**
     * Keeps the low 48 bits, so every stored seed lies in the range 0 to 2^48 - 1.
     */
    private static final long MASK                  = (1L << 48) - 1;
    private static final float ONE_THIRD            = 1F / 3F;
    //format: on

    private final LongFunction<RandomSource> randomConstructor;
    /**
     * Base random.
     */
    private RandomSource random;

    private long seed;

    /**
     * The seed is scrambled before use, so the stored seed is the scrambled one, not the value
     * passed in.
     */
    private BattleRandomSource(LongFunction<RandomSource> randomConstructor, long seed) {
        seed = initialScramble(seed);
        this.randomConstructor = randomConstructor;
        this.random = randomConstructor.apply(seed);
        this.seed = seed;
    }

    /**
     * Makes a Xoroshiro128 {@link BattleRandomSource} using a unique seed.
     *
     * @return the new {@link BattleRandomSource} instance.
     */
    public static BattleRandomSource makeXoroshiro() {
        return makeXoroshiroWithSeed(makeUniqueSeed());
    }

    /**
     * Makes a Xoroshiro128 {@link BattleRandomSource} using the specified seed.
     *
     * @param seed the seed for the new {@link BattleRandomSource} instance.
     * @return the new {@link BattleRandomSource} instance.
     */
    public static BattleRandomSource makeXoroshiroWithSeed(long seed) {
        return new BattleRandomSource(XoroshiroRandomSource::new, seed);
    }

    /**
     * Makes a {@link BattleRandomSource} from the specified random source constructor using a unique seed. Any calls
     * to {@link #fork()} will use the same constructor.
     *
     * @param random a constructor reference to the random source to instance.
     * @return the new {@link BattleRandomSource} instance.
     */
    public static BattleRandomSource make(LongFunction<RandomSource> random) {
        return makeWithSeed(makeUniqueSeed(), random);
    }

    /**
     * Makes a {@link BattleRandomSource} from the specified random source constructor with the offered seed. Any
     * calls to {@link #fork()} will use the same constructor.
     *
     * @param seed the seed for the new {@link BattleRandomSource} instance.
     * @param random a constructor reference to the random source to instance.
     * @return the new {@link BattleRandomSource} instance.
     */
    public static BattleRandomSource makeWithSeed(long seed, LongFunction<RandomSource> random) {
        return new BattleRandomSource(random, seed);
    }

    public static long makeUniqueSeed() {
        // Mixing the nano clock with the uniquifier keeps seeds distinct even when two sources are
        // made in the same nanosecond.
        return seedUniquifier() ^ System.nanoTime();
    }

    /**
     * Lock-free update: the loop retries until no other thread has changed the uniquifier in
     * between, so concurrent callers each get a distinct step.
     */
    private static long seedUniquifier() {
        long current;
        long next;
        do {
            current = BattleRandomSource.SEED_UNIQUIFIER.get();
            next = current * 1181783497276652981L;
        }
        while (!BattleRandomSource.SEED_UNIQUIFIER.compareAndSet(current, next));
        return next;
    }

    private static long initialScramble(long seed) {
        // The seed is XORed with MULTIPLIER's value and masked to 48 bits, so two seeds differing
        // only above bit 47 give the same stream.
        return (seed ^ MULTIPLIER) & MASK;
    }

    /**
     * Creates a new random source seeded with {@link #m_188505_()} of this one. Calls the same
     * {@link LongFunction} constructor as the original instance.
     *
     * @return the new {@link BattleRandomSource} instance.
     */
    public BattleRandomSource fork() {
        return makeWithSeed(this.m_188505_(), this.randomConstructor);
    }

    @Override
    public PositionalRandomFactory m_188582_() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void m_188584_(long seed) {
        // Reseeding scrambles the seed the same way as the constructor, so resetState rebuilds the
        // same stream.
        seed = initialScramble(seed);
        this.random.m_188584_(seed);
        this.seed = seed;
    }

    @Override
    public int m_188502_() {
        return this.random.m_188502_();
    }

    @Override
    public int m_188503_(int bound) {
        return this.random.m_188503_(bound);
    }

    @Override
    public long m_188505_() {
        return this.random.m_188505_();
    }

    @Override
    public boolean m_188499_() {
        return this.random.m_188499_();
    }

    /**
     * Gets a {@link Boolean} indicating if a 1 in 3 chance is hit.
     *
     * @return true if the 1 in 3 chance roll is hit.
     */
    public boolean nextOneThirdChance() {
        // For a float uniform in [0, 1), values below 1/3 give roughly a one-in-three chance.
        return m_188501_() < ONE_THIRD;
    }

    /**
     * Gets a {@link Boolean} indicating if a 1 in 4 chance is hit.
     *
     * @return true if the 1 in 4 chance roll is hit.
     */
    public boolean nextOneQuarterChance() {
        // Two fair coin flips must both succeed: 1/2 * 1/2 = 1/4. Each extra flip below halves the
        // chance again.
        return this.m_188499_() && this.m_188499_();
    }

    /**
     * Gets a {@link Boolean} indicating if a 1 in 8 chance is hit.
     *
     * @return true if the 1 in 8 chance roll is hit.
     */
    public boolean nextOneEighthChance() {
        return this.nextOneQuarterChance() && this.m_188499_();
    }

    /**
     * Gets a {@link Boolean} indicating if a 1 in 16 chance is hit.
     *
     * @return true if the 1 in 16 chance roll is hit.
     */
    public boolean nextOneSixteenthChance() {
        return this.nextOneEighthChance() && this.m_188499_();
    }

    @Override
    public float m_188501_() {
        return this.random.m_188501_();
    }

    @Override
    public double m_188500_() {
        return this.random.m_188500_();
    }

    @Override
    public double m_188583_() {
        return this.random.m_188583_();
    }

    /**
     * Gets a random element excluding those present in another array.
     *
     * @param elements the array to search for a random element.
     * @param exclude the elements to exclude.
     * @param <T> the generic element type.
     * @return the chosen element.
     */
    @SafeVarargs
    public final <T> T getRandomElementExcluding(T[] elements, T... exclude) {
        Set<T> excluded = Sets.newHashSet(exclude);
        // Returns null only when every element is excluded; without this check the loop below
        // would never end. An empty array also returns null.
        if (excluded.containsAll(Arrays.asList(elements))) {
            return null;
        }
        T element;
        // Rejection sampling: redraws until the pick is not excluded, so the number of draws is
        // unbounded but finite while at least one element is allowed.
        do {
            element = this.getRandomElementFromArray(elements);
        }
        while (excluded.contains(element));
        return element;
    }

    /**
     * Returns an integer within the min and max range, both inclusive.
     */
    public int m_216339_(int min, int max) {
        // The bound is clamped to at least 1 so max < min does not throw; it then always returns
        // min. Example: min 3, max 5 draws 0 to 2 and returns 3 to 5.
        return this.m_188503_(Math.max(1, max - min + 1)) + min;
    }

    /**
     * Gets a random float from within the bounds.
     *
     * @param min the min value (inclusive)
     * @param max the max value (exclusive)
     * @return a random float from within the bounds
     */
    public float nextFloat(float min, float max) {
        return this.m_188501_() * (max - min) + min;
    }

    /**
     * Gets a random array of numbers up to numElements size that are between
     * {@code min} and {@code max} with unique elements.
     *
     * @param min the min value (inclusive)
     * @param max the max value (inclusive)
     * @param numElements the number of elements to get
     * @return a random array of numbers with unique elements and a max size of {@code numElements}
     */
    public int[] getRandomDistinctNumbersBetween(int min, int max, int numElements) {
        // If max < min the range is zero or negative and the ArrayList constructor throws for a
        // negative capacity when numElements is at least 1.
        int elementRange = max - min + 1;
        if (numElements < 1) {
            return new int[0];
        } else if (numElements > elementRange) {
            // Asks beyond the range are capped, so the result may be shorter than numElements.
            numElements = elementRange;
        }
        int[] randomNumbers = new int[numElements];
        List<Integer> intList = new ArrayList<>(elementRange);
        for (int i = 0; i < elementRange; i++) {
            intList.add(min + i);
        }
        for (int i = 0; i < numElements; i++) {
            randomNumbers[i] = this.getRandomElementFromList(intList);
            // The cast to Integer makes this remove by value, not by index.
            intList.remove((Integer) randomNumbers[i]);
        }
        return randomNumbers;
    }

    /**
     * Gets a random element from a list.
     *
     * @param list the list to search for a random element.
     * @return the randomly chosen element.
     */
    public <T> T getRandomElementFromList(List<T> list) {
        if (list.isEmpty()) {
            return null;
        }
        int id = this.m_188503_(list.size());
        return list.get(id);
    }

    /**
     * Gets a random element from an array.
     *
     * @param array the array to search for a random element.
     * @return the randomly chosen element.
     */
    @SafeVarargs
    public final <T> T getRandomElementFromArray(T... array) {
        if (array == null || array.length == 0) {
            return null;
        }
        return array[this.m_188503_(array.length)];
    }

    /**
     * Removes a random element from a list.
     *
     * @param list the list to remove an element from.
     * @return the removed element.
     */
    public <T> T removeRandomElementFromList(List<T> list) {
        if (!list.isEmpty()) {
            int id = this.m_188503_(list.size());
            return list.remove(id);
        }
        return null;
    }

    /**
     * Gets a random element from a collection.
     *
     * @param collection the collection to search for a random element.
     * @return the randomly chosen element.
     */
    public <T> T getRandomElementFromCollection(Collection<T> collection) {
        if (collection.isEmpty()) {
            return null;
        }
        int id = this.m_188503_(collection.size());
        if (collection instanceof List) {
            return ((List<T>) collection).get(id);
        }
        Iterator<T> iterator = collection.iterator();
        // Non-list collections are walked one by one up to the chosen index, which is linear in
        // its size.
        for (int i = 0; i < id; i++) {
            iterator.next();
        }
        return iterator.next();
    }

    /**
     * Removes a random element from a collection.
     *
     * @param collection the collection to remove an element from.
     * @return the removed element.
     */
    public <T> T removeRandomElementFromCollection(Collection<T> collection) {
        T element = this.getRandomElementFromCollection(collection);
        if (element != null) {
            // Removal goes by equality, so with duplicates in a list the first equal element may
            // be removed instead of the one picked.
            collection.remove(element);
            return element;
        }
        return null;
    }

    /**
     * Processes a random chance.
     *
     * @param chance the 0.0d-1.0d percent chance.
     * @return {@code true} if the chance was within the percent chance.
     */
    public boolean nextPercentageChance(double chance) {
        return this.m_188500_() < chance;
    }

    /**
     * Processes a random chance.
     *
     * @param chance the 0.0f-1.0f percent chance.
     * @return {@code true} if the chance was within the percent chance.
     */
    public boolean nextPercentageChance(float chance) {
        return this.m_188501_() < chance;
    }

    /**
     * Processes a random chance.
     *
     * @param chance the 0-100 percent chance.
     * @return {@code true} if the chance was within the percent chance.
     */
    public boolean nextPercentageChance(int chance) {
        // Integer percent is scaled to a fraction: 25 becomes 0.25. Values of 100 or more always
        // hit; 0 or less never does.
        return this.nextPercentageChance(chance / 100F);
    }

    /**
     * 50/50 chance.
     *
     * @return {@code true} if it wins the flip
     */
    public boolean nextRandomChance() {
        return this.m_188499_();
    }

    public int getRandomIndexFromWeights(List<Integer> weights) {
        int total = 0;
        for (Integer weight : weights) {
            total += weight;
        }
        if (total > 0) {
            // Draws 0 to total - 1 and returns the first index whose running sum exceeds it.
            // Example: weights 1, 3 give index 0 for draw 0 and index 1 for draws 1 to 3.
            int num = this.m_216339_(0, total - 1);
            int sum = 0;
            for (int i = 0; i < weights.size(); i++) {
                sum += weights.get(i);
                if (num < sum) {
                    return i;
                }
            }
        }

        // Returned for an empty list or when the weights sum to zero or less.
        return -1;
    }

    /**
     * Regenerate current random based on cache seed.
     *
     */
    public void resetState() {
        // The stream restarts from the stored seed, so draws after a reset repeat the ones made
        // after construction or the last reseed.
        this.random = this.randomConstructor.apply(this.seed);
    }

    /**
     * Sets the current random. The stored seed is not updated, so {@link #getSeed()} still returns the previous one.
     *
     * @param newRandom the new random instance.
     */
    public void setRandom(RandomSource newRandom) {
        this.random = newRandom;
    }

    /**
     * Gets the seed used to reset the RandomSource.
     *
     * @return the stored seed.
     */
    public long getSeed() {
        return this.seed;
    }

    @Override
    public RandomSource m_213769_() {
        return this.fork();
    }
}
