package com.pixelmonmod.pixelmon.world.generation.features;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

/**
 * Settings of an evolution-stone ore placed on the surface of the biomes the feature is added to:
 * the ore and how many to try per chunk.
 */
public class SurfaceBiomeFeatureConfig implements FeatureConfiguration {

    /**
     * Data keys are "state" and "count"; fieldOf makes both required, so a missing key fails
     * decoding.
     */
    public static final Codec<SurfaceBiomeFeatureConfig> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            BlockState.f_61039_.fieldOf("state").forGetter(config -> config.state),
            Codec.INT.fieldOf("count").forGetter(config -> config.count)
    ).apply(instance, SurfaceBiomeFeatureConfig::new));

    public final BlockState state;
    /**
     * Not range-checked; it goes straight to SurfaceOre.place as the number of tries.
     */
    public final int count;

    public SurfaceBiomeFeatureConfig(BlockState state, int count) {
        this.state = state;
        this.count = count;
    }
}
