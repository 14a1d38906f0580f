package com.pixelmonmod.pixelmon.api.selector;

import com.google.common.collect.Lists;
import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.selector.type.ConstantSelector;
import com.pixelmonmod.pixelmon.api.selector.type.UniformlyRandomSelector;

import java.util.function.Function;

/**
 * A selector is a small mechanism for providing a single or several values from an underlying base set. This can be used for systems such as
 * weighted objects, providing a mechanism for selecting one element from a list of weights. It can also be used to choose a random set of elements
 * from a larger set, which is then cached and used at a later time. Different selection modes are supplied through different implementations of this
 * interface. Note that A selector does NOT generate values, it only supplies them from a set
 * @param <T> The type of object being selected
 */
public interface Selector<T> extends Iterable<T> {

    /**
     * Gets a random value in this selector. Different selectors will act differently for this method, some always
     * provide the same value, while others might provide a random value from their set
     * @return A single value from this selector
     */
    T getRandom();

    /**
     * @param <A> The type of the selected elements
     * @return A codec for reading this specific class
     */
    <A> Function<Codec<A>, Codec<? extends Selector<A>>> codec();

    /**
     * Creates a uniformly-random selector that selects from all the given elements by a variadic list
     * @param elements The list of elements to pick from
     * @param <T> The type of the elements
     * @return The created UniformlyRandomSelector instance
     */
    static <T> Selector<T> uniform(T... elements) {
        // The varargs array is copied into a new list by the implementation, so later writes to
        // the caller's array do not change this selector.
        return UniformlyRandomSelector.of(elements);
    }

    /**
     * Creates a uniformly-random selector that selects from all the given elements by an iterable
     * @param elements The list of elements to pick from
     * @param <T> The type of the elements
     * @return  The created UniformlyRandomSelector instance
     */
    static <T> Selector<T> uniform(Iterable<T> elements) {
        // Copying the iterable into a fresh list means the selector holds its own snapshot, and a
        // one-shot iterable is consumed exactly once here.
        return UniformlyRandomSelector.of(Lists.newArrayList(elements));
    }

    /**
     * Creates a constant selector that selects single value every time
     * @param element The single element to use
     * @param <T> The type of the elements
     * @return  The created ConstantSelector instance
     */
    static <T> Selector<T> constant(T element) {
        // A null element is passed through as it is; getRandom would then return null every time.
        return ConstantSelector.of(element);
    }
}
