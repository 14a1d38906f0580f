/*
 * This comparator accepts growth values strictly above mean plus min deviations, and draws random
 * values upward from that bound.
 */
package com.pixelmonmod.pixelmon.api.pokemon.growth.comparator.type;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.pokemon.growth.comparator.GrowthComparator;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;

public record GreaterThanGrowthComparator(double min) implements GrowthComparator {

    public static final Codec<GreaterThanGrowthComparator> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.DOUBLE.fieldOf("min").forGetter(GreaterThanGrowthComparator::min)
    ).apply(instance, GreaterThanGrowthComparator::new));

    @Override
    public Codec<GreaterThanGrowthComparator> codec() {
        return CODEC;
    }

    @Override
    public boolean inRange(double mean, double deviation, double growthValue) {
        // Example: with mean 10, deviation 2 and min 1.5 the bound is 13, so 13.1 passes and 13
        // itself fails.
        return growthValue > mean + min * deviation;
    }

    @Override
    public double random(double mean, double deviation) {
        // Gaussian noise in units of deviation, above that bound.
        double random = Math.abs(RandomHelper.getRandom().nextGaussian());
        // The folded sample is never negative, so with a positive deviation the draw starts at the
        // bound and moves up. With mean 10, deviation 2, min 1.5 and sample 0.5 it gives 14.
        return mean + min * deviation + random * deviation;
    }
    
}
