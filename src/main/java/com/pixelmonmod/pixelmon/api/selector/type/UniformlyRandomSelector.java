/*
 * Wraps a list of values, handing out one element per getRandom call through RandomHelper and
 * iterating the same list in order. The static codec maps the list to a "values" field and
 * rebuilds the selector through the constructor, while the instance codec() returns that factory
 * so callers can build a codec for any element type.
 */
package com.pixelmonmod.pixelmon.api.selector.type;

import com.google.common.collect.Lists;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.selector.Selector;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;

import java.util.Iterator;
import java.util.List;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;

public class UniformlyRandomSelector<T> implements Selector<T> {
    /**
     * One shared empty instance, cast to whatever element type empty() is asked for.
     */
    private static final UniformlyRandomSelector<?> EMPTY = new UniformlyRandomSelector<>(Lists.newArrayList());

    protected final List<T> values;

    /**
     * Stores the given list itself, so later changes to the caller's list show up here.
     */
    protected UniformlyRandomSelector(List<T> values) {
        this.values = values;
    }

    public static <T> UniformlyRandomSelector<T> of(T... elements) {
        return new UniformlyRandomSelector<>(Lists.newArrayList(elements));
    }

    /**
     * Unlike the varargs overload, this passes the caller's list straight through without copying
     * it.
     */
    public static <T> UniformlyRandomSelector<T> of(List<T> elements) {
        return new UniformlyRandomSelector<>(elements);
    }

    public static <T> UniformlyRandomSelector<T> empty() {
        return (UniformlyRandomSelector<T>) EMPTY;
    }

    @Override
    public T getRandom() {
        return RandomHelper.getRandomElementFromList(this.values);
    }

    @NotNull
    @Override
    public Iterator<T> iterator() {
        return values.iterator();
    }

    @Override
    public <A> Function<Codec<A>, Codec<? extends Selector<A>>> codec() {
        return UniformlyRandomSelector::codec;
    }

    /**
     * Decoding a missing "values" field fails rather than yielding an empty selector.
     */
    public static <A> Codec<UniformlyRandomSelector<A>> codec(Codec<A> codec) {
        return RecordCodecBuilder.create(instance -> instance.group(
                codec.listOf().fieldOf("values").forGetter(o -> o.values)
        ).apply(instance, UniformlyRandomSelector::new));
    }
}
