package com.pixelmonmod.pixelmon.api.selector.type;

import com.google.common.collect.Lists;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.selector.Selector;
import com.pixelmonmod.pixelmon.api.util.RandomWeightedSet;

import java.util.Iterator;
import java.util.List;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;

/**
 * An object selector that wraps the {@link RandomWeightedSet} class.
 *
 * This is used for storing a series of objects, each with their own unique weights. The purpose of this is to
 * give weights to different objects. Weight does not have to total values of 100 or 1, the actual value is what
 * is used, and it is relative to the others. For instance, given 4 objects with weights 1, 1, 2, 5, the first two
 * items each have a 1/9 chance of being selected, the third has a 2/9 chance and the fourth has a 5/9 chance.
 * Negative values should be avoided, as they can cause strange scenarios
 * @param <T> The type of object to select from
 */
public class WeightedRandomSelector<T> implements Selector<T> {

    protected final RandomWeightedSet<T> values;
    /**
     * The input list is kept so the codec can write back the original entries in their order,
     * including duplicates, which the weighted set may merge or reorder.
     */
    protected final List<WeightedObject<T>> originalCache;

    protected WeightedRandomSelector(List<WeightedObject<T>> values) {
        this.originalCache = values;
        this.values = new RandomWeightedSet<>();
        for (WeightedObject<T> value : values) {
            // The weighted set is built once in the constructor, so later changes to the source
            // list affect encoding but not selection.
            this.values.add(value.value, value.weight);
        }
    }

    @Override
    public T getRandom() {
        return values.getRandom();
    }

    @NotNull
    @Override
    public Iterator<T> iterator() {
        // Iteration goes over the set's keys, so each distinct value comes once and order follows
        // the key set, not the input list.
        return values.keySet().iterator();
    }

    @Override
    public <A> Function<Codec<A>, Codec<? extends Selector<A>>> codec() {
        return WeightedRandomSelector::codec;
    }

    public static <A> Codec<WeightedRandomSelector<A>> codec(Codec<A> codec) {
        // Encoding reads originalCache rather than the weighted set, so a round trip keeps the
        // entries exactly as they were given.
        return RecordCodecBuilder.create(instance -> instance.group(
                WeightedObject.codec(codec).listOf().fieldOf("values").forGetter(o -> o.originalCache)
        ).apply(instance, WeightedRandomSelector::new));
    }

    /**
     * Represents a single value-weight pair, for more explicitly typed variable declarations
     * @param weight The raw weight of this object
     * @param value The value that is returned
     * @param <T> The type of object to select from
     */
    public record WeightedObject<T>(double weight, T value) {
        public static <A> Codec<WeightedObject<A>> codec(Codec<A> codec) {
            return RecordCodecBuilder.create(instance -> instance.group(
                    Codec.DOUBLE.fieldOf("weight").forGetter(o -> o.weight),
                    codec.fieldOf("value").forGetter(o -> o.value)
            ).apply(instance, WeightedObject::new));
        }
    }

    /**
     * Creates a new builder starting with the given initial value
     * @param value The value to start with
     * @param weight The weight to start with
     * @return The new Builder
     * @param <T> The type of value
     */
    public static <T> Builder<T> builder(T value, double weight) {
        // The first value always goes in, so a builder never starts empty.
        return new Builder<T>().add(value, weight);
    }

    /**
     * A utility class for making WeightedRandomSelector instances from a builder
     * @param <T> The type of object
     */
    public static class Builder<T> {

        protected final List<WeightedObject<T>> values = Lists.newArrayList();

        protected Builder() {}

        /**
         * Adds a new value to this builder with the given weight
         * @param value The value to use
         * @param weight The weight for this selector
         * @return This
         */
        public Builder<T> add(T value, double weight) {
            // Entries are appended in call order, and a repeated value adds a second entry with no
            // merging.
            values.add(new WeightedObject<>(weight, value));
            return this;
        }

        public WeightedRandomSelector<T> build() {
            // The builder's own list is passed by reference, so further add calls after build
            // change what that selector encodes, though not what it selects.
            return new WeightedRandomSelector<>(values);
        }
    }
}
