// Stand-in for Minecraft's FeaturePlaceContext: plain (where and with what a feature is placed).
package net.minecraft.world.level.levelgen.feature;

import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public class FeaturePlaceContext<FC extends FeatureConfiguration> {
    private final Optional<ConfiguredFeature<?, ?>> topFeature;
    private final WorldGenLevel level;
    private final ChunkGenerator chunkGenerator;
    private final RandomSource random;
    private final BlockPos origin;
    private final FC config;

    public FeaturePlaceContext(Optional<ConfiguredFeature<?, ?>> topFeature, WorldGenLevel level, ChunkGenerator chunkGenerator, RandomSource random, BlockPos origin, FC config) {
        this.topFeature = topFeature;
        this.level = level;
        this.chunkGenerator = chunkGenerator;
        this.random = random;
        this.origin = origin;
        this.config = config;
    }

    public Optional<ConfiguredFeature<?, ?>> m_190935_() {
        return this.topFeature;
    }

    public WorldGenLevel m_159774_() {
        return this.level;
    }

    public ChunkGenerator m_159775_() {
        return this.chunkGenerator;
    }

    public RandomSource m_225041_() {
        return this.random;
    }

    public BlockPos m_159777_() {
        return this.origin;
    }

    public FC m_159778_() {
        return this.config;
    }
}
