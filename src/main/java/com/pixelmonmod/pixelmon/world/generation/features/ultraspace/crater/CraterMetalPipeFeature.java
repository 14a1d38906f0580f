/*
 * With a small chance, lays a pipe of one randomly chosen block across the ground below the
 * origin. Rings of radius 3.5 are built at each offset from -10 to 0 along a run axis and mirrored
 * to the opposite offset, so two halves run outward from the centre; direction picks X or Z as
 * that axis, and twist sets how far each half drops toward its ends.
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

	public CraterMetalPipeFeature(Codec<NoneFeatureConfiguration> configFactoryIn) {
		super(configFactoryIn);
	}

	@Override
	public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
		return this.place(context.m_159774_(), context.m_159775_(), context.m_225041_(), context.m_159777_(), context.m_159778_());
	}

	public boolean place(WorldGenLevel reader, ChunkGenerator generator, RandomSource rand, BlockPos pos, NoneFeatureConfiguration blockStateConfig) {
		
		float chance = 0.05F;
		if (!RandomHelper.getRandomChance(rand, chance)) {
			return false;
		}
		
		BlockPos.MutableBlockPos startingPosition = pos.m_122032_();

		while(startingPosition.m_123342_() > 20) {
			BlockState state = reader.m_8055_(startingPosition);
			if (state.m_60713_(Blocks.f_50016_) || state.m_60713_(Blocks.f_49990_)) {
				startingPosition.m_142448_(startingPosition.m_123342_() - 1);
			} else {
				break;
			}
		}
		
		// The pipe's centre sits above the ground found by a random amount drawn with bound 8.
		final int groundY = startingPosition.m_123342_() + rand.m_188503_(8);
		final int originZ = startingPosition.m_123343_();
		final int originX = startingPosition.m_123341_();
		
		boolean direction = rand.m_188499_();
		// y / twist is integer division, so at y = -10 the ends drop 10, 5, 3 or 2 blocks for
		// twist 1 to 4.
		int twist = RandomHelper.useRandomForNumberBetween(rand, 1, 4);
		BlockState block = getRandomBlock(rand).m_49966_();
		
		for (int y = -10; y <= 0; y++) {
			double radius = 3.5;
			for (double r = 0; r <= 2*Math.PI; r = r + Math.PI/60) {
                double newX = radius * Math.sin(r);
                double newZ = radius * Math.cos(r) + ((y) / twist);
                // The offset y goes on the run axis, the sine term across it, and the cosine term
                // plus the drop on height.
                if (direction) {
                	startingPosition.m_142451_(originX + (y));
                	startingPosition.m_142443_((int)(originZ + newX));
				} else {
					startingPosition.m_142443_(originZ + (y));
					startingPosition.m_142451_((int)(originX + newX));
				}                
                startingPosition.m_142448_((int)(groundY + newZ));
                this.m_5974_(reader, startingPosition, block);
                // Mirrors only the run axis, so at y = 0 both writes hit the same block.
                if (direction) {
                	startingPosition.m_142451_(originX - (y));
				} else {
					startingPosition.m_142443_(originZ - (y));
				}  
                this.m_5974_(reader, startingPosition, block);
            }
		}
		
		return true;
	}		
	
	/**
	 * Checks run in order until one passes; if each passes with its stated chance, the five
	 * results come out near 45%, 24.75%, 1.5%, 1.4% and 27.3%.
	 */
	private Block getRandomBlock(RandomSource rand) {
		
		if (RandomHelper.getRandomChance(rand, 0.45F)) {
			return Blocks.f_50075_;
		} else if (RandomHelper.getRandomChance(rand, 0.45F)) {
			return PixelmonBlocks.aluminium_block;
		} else if (RandomHelper.getRandomChance(rand, 0.05F)) {
			return PixelmonBlocks.silver_block;
		} else if (RandomHelper.getRandomChance(rand, 0.05F)) {
			return PixelmonBlocks.platinum_block;
		} else {
			return Blocks.f_50453_;
		}
	}	
}
