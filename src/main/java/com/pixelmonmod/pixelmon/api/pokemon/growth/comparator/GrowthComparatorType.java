/*
 * Wraps one comparator codec so that the registry can key dispatch by it.
 */
package com.pixelmonmod.pixelmon.api.pokemon.growth.comparator;

import com.mojang.serialization.Codec;

public record GrowthComparatorType<T extends GrowthComparator>(Codec<T> codec) {
}
