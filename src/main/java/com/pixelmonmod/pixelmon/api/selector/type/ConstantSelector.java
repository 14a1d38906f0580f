package com.pixelmonmod.pixelmon.api.selector.type;

import com.google.common.collect.Iterators;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.selector.Selector;

import java.util.Iterator;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;

/**
 * The most basic type of selector. This only ever stores one value that is returned every time. This is used when
 * the intent is to act like a selector but supply a single value
 * @param <T> The type of the stored value
 */
public class ConstantSelector<T> implements Selector<T> {

    protected final T value;

    protected ConstantSelector(T value) {
        this.value = value;
    }

    public static <T> ConstantSelector<T> of(T value) {
        return new ConstantSelector<>(value);
    }

    @Override
    public T getRandom() {
        return value;
    }

    @NotNull
    @Override
    public Iterator<T> iterator() {
        // Iteration always yields exactly one element, even when that value is null.
        return Iterators.singletonIterator(value);
    }

    public static <A> Codec<ConstantSelector<A>> codec(Codec<A> codec) {
        // The stored form is one "value" field encoded by the element codec.
        return RecordCodecBuilder.create(instance -> instance.group(
                codec.fieldOf("value").forGetter(o -> o.value)
        ).apply(instance, ConstantSelector::new));
    }

    @Override
    public <A> Function<Codec<A>, Codec<? extends Selector<A>>> codec() {
        return ConstantSelector::codec;
    }
}
