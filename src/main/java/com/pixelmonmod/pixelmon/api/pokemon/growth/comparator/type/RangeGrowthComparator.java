/*
 * This comparator accepts growth values between mean plus min deviations and mean plus max
 * deviations, and draws uniformly inside that band.
 */
package com.pixelmonmod.pixelmon.api.pokemon.growth.comparator.type;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.pokemon.growth.comparator.GrowthComparator;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;

public record RangeGrowthComparator(double min, double max) implements GrowthComparator {

    public static final Codec<RangeGrowthComparator> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.DOUBLE.fieldOf("min").forGetter(RangeGrowthComparator::min),
            Codec.DOUBLE.fieldOf("max").forGetter(RangeGrowthComparator::max)
    ).apply(instance, RangeGrowthComparator::new));

    @Override
    public Codec<RangeGrowthComparator> codec() {
        return CODEC;
    }

    @Override
    public boolean inRange(double mean, double deviation, double growthValue) {
        // Both ends are inclusive. With a positive deviation and min greater than max, no value
        // passes.
        return growthValue <= mean + max * deviation && growthValue >= mean + min * deviation;
    }

    @Override
    public double random(double mean, double deviation) {
        // nextDouble lies in [0, 1), so this offset lies in [min, max) in deviation units. With
        // min -1, max 1 and 0.25 the offset is -0.5, which gives 9 for mean 10 and deviation 2.
        double random = min + RandomHelper.getRandom().nextDouble() * (max - min);
        return mean + random * deviation;
    }
    
}
