/*
 * Registry entry pairing a provider codec with an optional default-instance supplier. Equality and
 * hashing use the codec alone, so an entry built from just a codec equals the registered one.
 */
package com.pixelmonmod.pixelmon.api.texture;

import com.mojang.serialization.Codec;

import java.util.Objects;
import java.util.function.Supplier;

public record TextureProviderType<A extends TextureProvider>(Codec<A> codec, Supplier<A> defaultInstance) {

    public TextureProviderType(Codec<A> codec) {
        this(codec, null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TextureProviderType<?> that = (TextureProviderType<?>) o;
        return Objects.equals(codec, that.codec);
    }

    @Override
    public int hashCode() {
        return Objects.hash(codec);
    }

}
