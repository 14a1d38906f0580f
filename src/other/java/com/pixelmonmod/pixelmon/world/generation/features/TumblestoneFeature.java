/*
 * Places at most one tumblestone (black, blue or red) in a random column of the origin's chunk,
 * keeping the origin's own y. place returns false without writing when the fluid state of the
 * block below fails m_76178_. It also returns false when the roll against the tumblestone spawn
 * chance from PixelmonConfigProxy fails. Otherwise it writes one block and returns true.
 */
package com.pixelmonmod.pixelmon.world.generation.features;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.registries.PixelmonBlocks;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/**
 * This is tumblestone feature and places the blocks in the area
 */
public class TumblestoneFeature extends Feature<NoneFeatureConfiguration> {
    public TumblestoneFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        return this.place(context.m_159774_(), context.m_159775_(), context.m_225041_(), context.m_159777_(), context.m_159778_());
    }

    public boolean place(WorldGenLevel world, ChunkGenerator gen, RandomSource rand, BlockPos pos, NoneFeatureConfiguration config) {
        int originX = pos.m_123341_() >> 4;
        int originZ = pos.m_123343_() >> 4;
        int x = rand.m_188503_(16) + originX * 16;
        int z = rand.m_188503_(16) + originZ * 16;
        // The height comes from the origin unchanged, so the placement that calls this feature
        // decides the level; only the block below the target is inspected, not the target itself.
        int y = pos.m_123342_();
        BlockPos newPos = new BlockPos(x, y, z);
        if(!world.m_8055_(newPos.m_7495_()).m_60819_().m_76178_()) {
            return false;
        }
        // The configured chance is read on every call, so a config change affects the next
        // placement without rebuilding the feature.
        if(!RandomHelper.getRandomChance(PixelmonConfigProxy.getDimensions().getTumblestoneSpawnChance())) {
            return false;
        }
        // The colour comes from two chained rolls at 0.33. If getRandomChance(p) succeeds with
        // probability p, black gets about 33%, blue gets 0.67 × 0.33, about 22%, and red gets the
        // remaining 45% or so.
        if (RandomHelper.getRandomChance(.33)) {
            world.m_7731_(new BlockPos(x, y, z), PixelmonBlocks.black_tumblestone.m_49966_(), 0b10010);
        } else if (RandomHelper.getRandomChance(.33)) {
            world.m_7731_(new BlockPos(x, y, z), PixelmonBlocks.blue_tumblestone.m_49966_(), 0b10010);
        } else {
            world.m_7731_(new BlockPos(x, y, z), PixelmonBlocks.red_tumblestone.m_49966_(), 0b10010);
        }
        return true;
    }
}
