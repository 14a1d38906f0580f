package com.pixelmonmod.pixelmon.world.generation.features;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

/**
 * Settings of an evolution-stone ore placed on the surface of one category of biomes (the ones the feature is added to):
 * the ore and how many to try per chunk.
 */
public class SurfaceCategoryFeatureConfig implements FeatureConfiguration {

    /**
     * Same keys as SurfaceBiomeFeatureConfig, "state" and "count", both required, so the same data
     * decodes with either codec.
     */
    public static final Codec<SurfaceCategoryFeatureConfig> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            BlockState.f_61039_.fieldOf("state").forGetter(config -> config.state),
            Codec.INT.fieldOf("count").forGetter(config -> config.count)
    ).apply(instance, SurfaceCategoryFeatureConfig::new));

    public final BlockState state;
    /**
     * Not range-checked; SurfaceCategoryOreFeature passes it to SurfaceOre.place as the number of
     * tries.
     */
    public final int count;

    public SurfaceCategoryFeatureConfig(BlockState state, int count) {
        this.state = state;
        this.count = count;
    }
}
