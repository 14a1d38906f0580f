// Stand-in for DataFixerUpper's Applicative: working (combines several boxed values with one function; used by Products.apply).
package com.mojang.datafixers.kinds;

import java.util.List;
import java.util.function.Function;

public interface Applicative<F extends K1, Mu extends Applicative.Mu> {
    <A> App<F, A> point(A value);

    /** Combines the given boxed values, in order, into one boxed value through the function. */
    <R> App<F, R> applyAll(List<? extends App<F, ?>> values, Function<Object[], R> function);

    interface Mu extends K1 {
    }
}
