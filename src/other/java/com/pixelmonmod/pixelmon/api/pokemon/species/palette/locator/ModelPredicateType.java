/*
 * Wraps a predicate codec as the dispatch key; being a record, it compares equal to any wrapper of
 * an equal codec.
 */
package com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator;

import com.mojang.serialization.Codec;

public record ModelPredicateType<T extends ModelPredicate> (Codec<T> codec) {
}
