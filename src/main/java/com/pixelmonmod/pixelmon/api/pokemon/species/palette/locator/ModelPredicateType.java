package com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator;

import com.mojang.serialization.Codec;

/**
 * Registry entry that pairs a predicate type with the codec that reads and writes it. Equality
 * comes from the codec, so a new wrapper around a registered codec finds its registry key.
 */
public class ModelPredicateType<T extends ModelPredicate> {

    protected final Codec<T> codec;

    public ModelPredicateType(Codec<T> codec) {
        this.codec = codec;
    }

    public Codec<T> getCodec() {
        return this.codec;
    }

    public Codec<T> codec() {
        return this.codec;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ModelPredicateType<?> other && this.codec.equals(other.codec);
    }

    @Override
    public int hashCode() {
        return this.codec.hashCode();
    }
}
