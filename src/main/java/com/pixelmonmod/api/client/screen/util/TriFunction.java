package com.pixelmonmod.api.client.screen.util;

/**
 * A function of three arguments.
 */
@FunctionalInterface
public interface TriFunction<A, B, C, R> {
    /**
     * The same shape as BiFunction, with a third argument.
     */
    R apply(A a, B b, C c);
}
