/*
 * This comparator accepts growth values strictly below mean plus max deviations, and draws random
 * values downward from that bound.
 */
package com.pixelmonmod.pixelmon.api.pokemon.growth.comparator.type;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.pokemon.growth.comparator.GrowthComparator;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;

public record LessThanGrowthComparator(double max) implements GrowthComparator {

    public static final Codec<LessThanGrowthComparator> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.DOUBLE.fieldOf("max").forGetter(LessThanGrowthComparator::max)
    ).apply(instance, LessThanGrowthComparator::new));

    @Override
    public Codec<LessThanGrowthComparator> codec() {
        return CODEC;
    }

    @Override
    public boolean inRange(double mean, double deviation, double growthValue) {
        // Example: with mean 10, deviation 2 and max -1 the bound is 8, so 7.9 passes and 8 fails.
        return growthValue < mean + max * deviation;
    }

    @Override
    public double random(double mean, double deviation) {
        // Math.abs folds the Gaussian to non-negative, so subtracting it moves the draw away from
        // the bound.
        double random = Math.abs(RandomHelper.getRandom().nextGaussian());
        // With mean 10, deviation 2, max -1 and sample 0.5 this gives 8 - 1 = 7.
        return mean + max * deviation - random * deviation;
    }
    
}
