/*
 * Unless a random chance roll fails, draws a tube whose cross-section is a circle of radius 3.5
 * standing across its axis, built from one block state picked by getRandomBlock. The origin comes
 * from the same downward scan as the crater features, lifted by rand.m_188503_(8). A random
 * boolean sets the axis to X or Z. Slices are swept from -10 to 0 along the axis and each is
 * mirrored to the positive side, so the tube spans 21 positions centred on the origin.
 */
package com.pixelmonmod.pixelmon.world.generation.features.ultraspace.crater;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.registries.PixelmonBlocks;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class CraterMetalPipeFeature extends Feature<NoneFeatureConfiguration> {
    public CraterMetalPipeFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        return place(context.m_159774_(), context.m_159775_(), context.m_225041_(), context.m_159777_(), context.m_159778_());
    }

    public boolean place(WorldGenLevel reader, ChunkGenerator chunkGenerator, RandomSource rand , BlockPos pos, NoneFeatureConfiguration config) {
        // chance of placing
        if(!RandomHelper.getRandomChance(0.05f)) return false;

        //We are looking Down
        BlockPos.MutableBlockPos mutable = pos.m_122032_();
        while (mutable.m_123342_() > 20) {
            BlockState state = reader.m_8055_(mutable);
            if (!state.m_60713_(Blocks.f_50016_) && !state.m_60713_(Blocks.f_49990_)) {
                break;
            }
            mutable.m_142448_(mutable.m_123342_() - 1);
        }

        int originY = mutable.m_123342_() + rand.m_188503_(8);
        int originZ = mutable.m_123343_();
        int originX = mutable.m_123341_();

        boolean xDirection = rand.m_188499_();
        // length / coil is integer division truncating toward zero; with coil 3, length -10 gives
        // -3 and length -2 gives 0, so the tube sags one block every coil steps away from the
        // centre.
        int coil = RandomHelper.getRandomNumberBetween(1,4);
        // Picked once per call, so the whole tube is one material.
        BlockState randomBlock = getRandomBlock().m_49966_();

        // backwards then forward
        for (int length = -10; length <=0 ; length++) {
            // Steps of π/60 give about 120 samples around the circle, dense enough at radius 3.5
            // to leave no gaps.
            for (double spiral = 0; spiral <= 2*Math.PI; spiral+=(Math.PI/60)) {
                // radius is the offset across the axis and yAdd the vertical one; the int casts
                // truncate toward zero, so the cross-section spans −3 to 3.
                double radius = 3.5 * Math.sin(spiral);
                double yAdd = 3.5 * Math.cos(spiral) + (length / coil);

                if(xDirection) {
                    mutable.m_142451_(originX + length);
                    mutable.m_142443_((int) (originZ + radius));
                } else {
                    mutable.m_142443_(originZ + length);
                    mutable.m_142451_((int) (originX + radius));
                }
                mutable.m_142448_((int) (originY + yAdd));

                super.m_5974_(reader, mutable, randomBlock);

                // flip
                if(xDirection) {
                    // Only the coordinate along the axis is mirrored; the cross offset and Y set
                    // above are kept, so both halves sag alike.
                    mutable.m_142451_(originX - length);
                } else {
                    mutable.m_142443_(originZ - length);
                }
                super.m_5974_(reader, mutable, randomBlock);

            }

        }
        return true;
    }

    /**
     * Rolls are independent and checked in order, so if each succeeds with its given chance the
     * odds are Blocks.f_50075_ 0.45, aluminium 0.55·0.45 ≈ 0.25, silver ≈ 0.015, platinum ≈ 0.014,
     * and Blocks.f_50453_ the remaining ≈ 0.27.
     */
    private Block getRandomBlock() {
        if(RandomHelper.getRandomChance(0.45f)) {
            return Blocks.f_50075_;
        }

        if(RandomHelper.getRandomChance(0.45f)) {
            return PixelmonBlocks.aluminium_block;
        }

        if(RandomHelper.getRandomChance(0.05f)) {
            return PixelmonBlocks.silver_block;
        }

        if(RandomHelper.getRandomChance(0.05f)) {
            return PixelmonBlocks.platinum_block;
        }
        return Blocks.f_50453_;
    }

}
