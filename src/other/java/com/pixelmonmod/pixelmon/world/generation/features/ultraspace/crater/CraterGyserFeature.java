/*
 * Unless a random chance roll fails, scans down from pos to the first block that is neither
 * Blocks.f_50016_ nor Blocks.f_49990_ (or to Y 20) and builds a stepped cone there. Each layer
 * gets a ring of Blocks.f_50504_ whose radius shrinks with height, and its inside is filled only
 * where Blocks.f_50016_ is found. Layers whose radius drops under a random minimum are skipped,
 * which leaves the cone open at the top. m_142674_ only unpacks the context into place.
 */
package com.pixelmonmod.pixelmon.world.generation.features.ultraspace.crater;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class CraterGyserFeature extends Feature<NoneFeatureConfiguration> {
    public CraterGyserFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        return place(context.m_159774_(), context.m_159775_(), context.m_225041_(), context.m_159777_(), context.m_159778_());
    }

    public boolean place(WorldGenLevel reader, ChunkGenerator chunkGenerator, RandomSource rand , BlockPos pos, NoneFeatureConfiguration config) {
        // chance of placing
        if(!RandomHelper.getRandomChance(0.015f)) return false;

        //We are looking Down
        BlockPos.MutableBlockPos mutable = pos.m_122032_();
        // The scan gives up at Y 20, so a column made only of the two skipped states still yields
        // an origin at Y 20.
        while (mutable.m_123342_() > 20) {
            BlockState state = reader.m_8055_(mutable);
            if (!state.m_60713_(Blocks.f_50016_) && !state.m_60713_(Blocks.f_49990_)) {
                break;
            }
            mutable.m_142448_(mutable.m_123342_() - 1);
        }

        int originY = mutable.m_123342_();
        int originZ = mutable.m_123343_();
        int originX = mutable.m_123341_();

        int maxHeight = RandomHelper.getRandomNumberBetween(10, 40);
        int maxRadius = RandomHelper.getRandomNumberBetween(10, 30);
        // 900 angle steps per ring: at radius 30 neighbouring samples are about 2π·30/900 ≈ 0.21
        // blocks apart, close enough for an unbroken ring.
        int numPoints = 30*30;
        // minRadius can exceed maxRadius (e.g. 12 against 10); then every layer is skipped and
        // nothing is written, yet place still returns true.
        int minRadius = RandomHelper.getRandomNumberBetween(10, 15);


        for (int h = 0; h <maxHeight; h++) {
            // Radius falls linearly from maxRadius at h 0 toward 0 at the top; e.g. maxRadius 20,
            // maxHeight 20, h 5 gives 20·15/20 = 15.
            double radius = maxRadius * (maxHeight - h) / ((double) maxHeight);
            // Continuing the example with minRadius 12: h 8 gives 12 and is built, h 9 gives 11
            // and every layer above it is skipped.
            if(radius < minRadius) continue; // let's put a hollow

            for (int i = 0; i < numPoints; i++) {
                double theta = 2 * Math.PI * i / numPoints;
                mutable.m_122169_(originX+(radius * Math.cos(theta)), originY + h, originZ+(radius * Math.sin(theta)));
                super.m_5974_(reader, mutable, Blocks.f_50504_.m_49966_());
            }

            // Fills concentric rings for each whole r below radius, writing only over
            // Blocks.f_50016_ so existing blocks stay; layer h 0 gets Blocks.f_50450_, every
            // higher layer Blocks.f_49990_.
            for (int r = 0; r < radius; r++) {
                for (int i = 0; i < numPoints; i++) {
                    double theta = 2 * Math.PI * i / numPoints;
                    mutable.m_122169_(originX+(r * Math.cos(theta)), originY + h, originZ+(r * Math.sin(theta)));
                    if(reader.m_8055_(mutable).m_60713_(Blocks.f_50016_)) {
                        super.m_5974_(reader, mutable, h == 0? Blocks.f_50450_.m_49966_() : Blocks.f_49990_.m_49966_());
                    }
                }
            }
        }
        return true;
    }

}
