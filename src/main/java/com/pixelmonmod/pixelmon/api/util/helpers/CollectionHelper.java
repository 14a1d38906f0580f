package com.pixelmonmod.pixelmon.api.util.helpers;

import java.util.Collection;
import java.util.function.Predicate;

public class CollectionHelper {

    /**
     * @return a random element of the collection, or null if it is empty
     */
    public static <T> T getRandomElement(Collection<T> collection) {
        // Walks the collection's iterator to the chosen index, so the time grows with the
        // collection's size.
        return RandomHelper.getRandomElementFromCollection(collection);
    }

    /**
     * @return the first element the predicate accepts (as the type the caller expects, e.g. a
     * subclass of the collection's type), or null
     */
    @SuppressWarnings("unchecked")
    public static <T, R extends T> R find(Collection<T> collection, Predicate<? super T> predicate) {
        for (T element : collection) {
            if (predicate.test(element)) {
                // Unchecked cast: an element that is not an R fails with a ClassCastException
                // where the caller uses the result, not here.
                return (R) element;
            }
        }
        return null;
    }

    /**
     * @return true if any element of the first collection is also in the second
     */
    public static <T> boolean anyMatch(Collection<T> collection, Collection<T> other) {
        for (T element : collection) {
            // Costs one contains call on the other collection per element, so passing a set as
            // other keeps this linear.
            if (other.contains(element)) {
                return true;
            }
        }
        return false;
    }
}
