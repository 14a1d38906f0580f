package com.pixelmonmod.pixelmon.tools;

/**
 * A consumer of three values.
 */
@FunctionalInterface
public interface TriConsumer<A, B, C> {

    /**
     * The three-argument counterpart of BiConsumer, with no andThen to chain calls.
     */
    void accept(A a, B b, C c);
}
