/*
 * Registry entry that pairs a rendering-handler codec with an optional supplier of a default
 * instance. Equality and hashing use only the codec, so the one-argument constructor, which leaves
 * the supplier null, makes a lookup key that matches the registered entry.
 */
package com.pixelmonmod.pixelmon.api.model;

import com.mojang.serialization.Codec;

import java.util.Objects;
import java.util.function.Supplier;

public record RenderingHandlerType<A extends RenderingHandler>(Codec<A> codec, Supplier<A> defaultInstance) {
    public RenderingHandlerType(Codec<A> codec) {
        this(codec, null);
    }
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RenderingHandlerType<?> that = (RenderingHandlerType<?>) o;
        return Objects.equals(codec, that.codec);
    }
    @Override
    public int hashCode() {
        return Objects.hash(codec);
    }
}
