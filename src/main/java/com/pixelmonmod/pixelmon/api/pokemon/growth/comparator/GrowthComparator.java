/*
 * Growth comparators test a growth value against bounds set at a mean plus some multiple of a
 * deviation, and draw random values that fit those bounds.
 */
package com.pixelmonmod.pixelmon.api.pokemon.growth.comparator;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import net.minecraft.util.ExtraCodecs;

public interface GrowthComparator {

    /**
     * Dispatch codec: each comparator's own codec is wrapped in a GrowthComparatorType, and that
     * type is written through the registry codec.
     */
    Codec<GrowthComparator> CODEC = ExtraCodecs.m_184415_(
            () -> PixelmonRegistry.getGrowthComparatorRegistry().getCodec()
    ).dispatch(
            c -> new GrowthComparatorType<>(c.codec()),
            GrowthComparatorType::codec
    );

    Codec<? extends GrowthComparator> codec();

    boolean inRange(double mean, double deviation, double growthValue);

    double random(double mean, double deviation);

}
