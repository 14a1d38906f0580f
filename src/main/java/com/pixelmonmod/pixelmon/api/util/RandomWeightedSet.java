/*
 * Stores values with weights and picks one at random in proportion to its weight. Each add also
 * records the value in a sorted map keyed by the running weight total, so each value owns the
 * interval between the previous total and its own. getRandom scales a uniform number in [0, 1) by
 * the total and takes the first key at or above it. The codec converts the set to and from a list
 * of entry/weight pairs, rebuilding the intervals through add.
 */
package com.pixelmonmod.pixelmon.api.util;

import com.google.common.collect.Maps;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Basic set of potential objects to choose from at random given a weight
 */
public class RandomWeightedSet<A> extends HashMap<A, Double> {

    /**
     * Keys are cumulative totals; adding a with weight 1 and then b with weight 3 gives key 1.0
     * for a and key 4.0 for b.
     */
    protected final transient NavigableMap<Double, A> treeMap = Maps.newTreeMap();
    protected transient double totalWeight = 0;

    public RandomWeightedSet() {}

    public RandomWeightedSet(A value, double weight) {
        this();
        add(value, weight);
    }

    /**
     * Add the value and weight to this set
     */
    public RandomWeightedSet<A> add(A value, double weight) {
        // Adding an existing value again overwrites its weight in the HashMap, but it still adds a
        // second interval to the tree and raises the total.
        super.put(value, weight);
        this.totalWeight += weight;
        this.treeMap.put(this.totalWeight, value);
        return this;
    }

    @Override
    public void clear() {
        // The map, the total and the tree are reset together; otherwise getRandom would draw from
        // stale intervals.
        super.clear();
        this.totalWeight = 0;
        this.treeMap.clear();
    }

    /**
     * Get a random value from the set
     */
    public A getRandom() {
        if (isEmpty()) {
            return null;
        }

        // With the keys above, a draw of 0.3 times 4.0 is 1.2, and ceilingKey gives 4.0, so b is
        // chosen; b wins three times in four on average.
        return this.treeMap.get(this.treeMap.ceilingKey(ThreadLocalRandom.current().nextDouble() * totalWeight));
    }

    public double getTotalWeight() {
        return totalWeight;
    }

    public static <B> Codec<RandomWeightedSet<B>> codec(Codec<B> codec) {
        Codec<WeightedEntry<B>> weightedEntryCodec = RecordCodecBuilder.create(instance -> instance.group(
                codec.fieldOf("entry").forGetter(WeightedEntry::entry),
                Codec.DOUBLE.fieldOf("weight").forGetter(WeightedEntry::weight)
        ).apply(instance, WeightedEntry::new));

        return weightedEntryCodec.listOf().xmap(weightedEntries -> {
            RandomWeightedSet<B> randomWeightedSet = new RandomWeightedSet<>();
            for(WeightedEntry<B> weightedEntry : weightedEntries) {
                randomWeightedSet.add(weightedEntry.entry, weightedEntry.weight);
            }

            return randomWeightedSet;
        }, bRandomWeightedSet -> {
            // The list is filled from the HashMap entries, so encoded order follows the map's
            // iteration order, not insertion order.
            WeightedEntry<B>[] weightedEntries = new WeightedEntry[bRandomWeightedSet.size()];
            int i = 0;
            for(Map.Entry<B, Double> entry : bRandomWeightedSet.entrySet()) {
                weightedEntries[i++] = new WeightedEntry<>(entry.getKey(), entry.getValue());
            }

            return List.of(weightedEntries);
        });
    }

    public record WeightedEntry<B>(B entry, double weight) {
    }
}
