package com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator;

import com.mojang.serialization.Codec;

/**
 * Registry entry that pairs a predicate type with the codec that reads and writes it.
 */
public class ModelPredicateType<T extends ModelPredicate> {

    protected final Codec<T> codec;

    public ModelPredicateType(Codec<T> codec) {
        this.codec = codec;
    }

    public Codec<T> getCodec() {
        return this.codec;
    }
}
