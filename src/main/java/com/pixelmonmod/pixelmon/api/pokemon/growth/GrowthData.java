/*
 * Per-form size distribution and the bounds on render scale, read from data through CODEC.
 * getRandomSize draws a normally distributed size. getRenderScale maps a size to a model scale
 * held within the min and max bounds.
 */
package com.pixelmonmod.pixelmon.api.pokemon.growth;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;

public record GrowthData(double mean, double standardDeviation, double minRenderScale, double maxRenderScale) {

    public static final Codec<GrowthData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.DOUBLE.fieldOf("mean").forGetter(GrowthData::mean),
            Codec.DOUBLE.fieldOf("standard_deviation").forGetter(GrowthData::standardDeviation),
            Codec.DOUBLE.fieldOf("min_render_scale").forGetter(GrowthData::minRenderScale),
            Codec.DOUBLE.fieldOf("max_render_scale").forGetter(GrowthData::maxRenderScale)
    ).apply(instance, GrowthData::new));

    /**
     * Default distribution returned by basic(): mean 50, standard deviation 5, render scale held
     * between 0.25 and 4.
     */
    private static final GrowthData BASIC = new GrowthData(50, 5, 0.25, 4);

    public double getRenderScale(double size) {
        // Each standard deviation above or below the mean changes the scale by 1/15. With BASIC,
        // size 65 gives z = 3 and scale 1.2.
        double zScore = (size - mean) / standardDeviation;
        double scale = 1 + (zScore / 15);
        // Clamps the scale to the bounds. With BASIC, size 5 gives z = -9 and scale 0.4, while any
        // z below -11.25 would fall under 0.25 and is held at 0.25.
        return Math.max(minRenderScale, Math.min(maxRenderScale, scale));
    }

    public double getRandomSize() {
        final double standardNormal = RandomHelper.getLegacyRandom().nextGaussian();
        // No bounds are applied to the draw. With BASIC, about two thirds of sizes land between 45
        // and 55.
        return this.mean + this.standardDeviation * standardNormal;
    }

    public static final GrowthData basic() {
        return BASIC;
    }
}
