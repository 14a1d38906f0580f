/*
 * Picks elements at random with chance proportional to their weight. A sorted map keyed by running
 * weight totals gives each element a slice of the range up to the total weight. A draw scales a
 * random value by that total and takes the first key at or above it. A second map keeps each
 * element's own weight for chance queries.
 */
package com.pixelmonmod.pixelmon.api.util;

import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Spliterator;
import java.util.TreeMap;
import java.util.function.Consumer;
import java.util.stream.Stream;

import net.minecraft.util.RandomSource;

public class WeightedSet<T> {

    /**
     * Each key is the upper end of its element's slice, e.g. weights 2 and 3 give keys 2.0 and
     * 5.0.
     */
    private final TreeMap<Double, T> treeMap = new TreeMap<>();
    private final Map<T, Double> weightMap = new HashMap<>();
    private double maxWeight = 0;

    protected WeightedSet() {}

    public static <T> WeightedSet<T> newWeightedSet(Object... contents) {
        WeightedSet<T> set = new WeightedSet<>();
        // An odd argument count yields an empty set; pairs run weight then element, and the weight
        // must be an Integer for the int cast.
        if (contents.length % 2 == 0)
            for (int i = 0; i < contents.length; i += 2)
                set.add((int) contents[i], (T) contents[i+1]);
        return set;
    }

    public WeightedSet<T> add(double weight, T element) {
        // Negative weights count by their magnitude.
        weight = Math.abs(weight);
        maxWeight += weight;
        treeMap.put(maxWeight, element);
        weightMap.put(element, weight);
        return this;
    }

    public WeightedSet<T> clear() {
        treeMap.clear();
        weightMap.clear();
        maxWeight = 0;
        return this;
    }

    public T get() {
        return get(RandomHelper.getRandom());
    }

    public T get(RandomSource random) {
        // Returns null when there is nothing, or only zero weight, to pick from.
        if(isEffectivelyEmpty()) return null;
        // ceilingKey picks the first running total at or above the scaled value, e.g. keys 2.0 and
        // 5.0 with a scaled value of 2.5 select the second element.
        return treeMap.get(treeMap.ceilingKey(random.m_188500_() * maxWeight));
    }

    public void getAndDo(int amount, Consumer<T> doThis) {
        getAndDo(RandomHelper.getRandom(), amount, doThis);
    }

    public void getAndDo(RandomSource random, int amount, Consumer<T> doThis) {
        // Each call draws independently, so an element may repeat, and null is passed when the set
        // is effectively empty.
        for (int i = 0; i < amount; i++)
            doThis.accept(get(random));
    }

    public double getWeight(T t) {
        return weightMap.getOrDefault(t, 0D);
    }

    public double getChance(T t) {
        // E.g. weight 2 of total 5 gives 0.4; with zero total weight the result is NaN.
        return getWeight(t) / maxWeight;
    }

    public String getChanceString(T t, int decimalPlaces) {
        // Trailing zeros and a dangling point are then stripped, e.g. 40.00 becomes 40 and 12.50
        // becomes 12.5.
        String s = String.format("%." + decimalPlaces + "f", getChance(t) * 100);
        while (s.endsWith(".0")) {
            s = s.substring(0, s.length() - 2);
        }
        if (s.contains(".")) {
            while (s.endsWith("0")) {
                s = s.substring(0, s.length() - 1);
            }
            if (s.endsWith(".")) {
                s = s.substring(0, s.length() - 1);
            }
        }
        return s;
    }

    public boolean isEffectivelyEmpty() {
        return this.isEmpty() || this.maxWeight <= 0;
    }

    public boolean isEmpty() {
        return treeMap.isEmpty();
    }

    public int size() {
        return treeMap.size();
    }

    public double weight() {
        return maxWeight;
    }

    public Stream<T> stream() {
        // Order follows running totals, which is insertion order for positive weights.
        return treeMap.values().stream();
    }

    public Iterator<T> iterator() {
        return treeMap.values().iterator();
    }

    public Spliterator<T> spliterator() {
        return treeMap.values().spliterator();
    }

}
