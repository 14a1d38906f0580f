/*
 * With a small chance, stacks seven round tiers on the ground below the origin, each narrower than
 * the last, with every block randomly one of two kinds. The tiers share one mutable position: each
 * call starts at the height the previous call left it at, that tier's top layer, so the calls must
 * run in this order and neighbouring tiers share one layer.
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

public class CraterMonolithFeature extends Feature<NoneFeatureConfiguration> {

	public CraterMonolithFeature(Codec<NoneFeatureConfiguration> configFactoryIn) {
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
		
		// Heights are drawn per tier, so the stack's total height varies from one placement to the
		// next.
		this.generateSphereWithRadius(reader, rand, startingPosition, pos, 8, 20, 30);
		this.generateSphereWithRadius(reader, rand, startingPosition, pos, 7, 15, 20);
		this.generateSphereWithRadius(reader, rand, startingPosition, pos, 6, 10, 15);
		this.generateSphereWithRadius(reader, rand, startingPosition, pos, 5, 8, 9);
		this.generateSphereWithRadius(reader, rand, startingPosition, pos, 4, 6, 7);
		this.generateSphereWithRadius(reader, rand, startingPosition, pos, 3, 4, 6);
		this.generateSphereWithRadius(reader, rand, startingPosition, pos, 2, 2, 4);
		
		return true;
	}

	private void generateSphereWithRadius(WorldGenLevel reader, RandomSource rand, BlockPos.MutableBlockPos startingPosition, BlockPos originalPosition, int radius, int minHeight, int maxHeight) {
		// Fixed before the loop, since the loop moves the position's height.
		final int originalGroundY = startingPosition.m_123342_();
		int height = RandomHelper.useRandomForNumberBetween(rand, minHeight, maxHeight);

		// The position ends on the top layer, originalGroundY + height - 1, which is where the
		// next call begins.
		for (int y = startingPosition.m_123342_(); y < originalGroundY + height; y++) {
			startingPosition.m_142448_(y);
			// Keeps cells with x² + z² below (radius - 1)²; for radius 8 that is below 49,
			// reaching 6 blocks out along an axis.
			for(int x =- radius ; x < radius ; x++) {
				for(int z =- radius ; z < radius ; z++) {
					// X and Z come from the original position; the ground search only changed
					// height, so the column is the same.
					startingPosition.m_142451_(originalPosition.m_123341_() + x);
                    startingPosition.m_142443_(originalPosition.m_123343_() + z);

					if(x * x + z * z - (radius - 1) * (radius - 1) < 0) {
						// Chosen per block: the first kind when the 0.75 check passes.
						if (RandomHelper.getRandomChance(rand, 0.75F)) {
							this.m_5974_(reader, startingPosition, Blocks.f_50504_.m_49966_());
						} else {
							this.m_5974_(reader, startingPosition, Blocks.f_50573_.m_49966_());
						}
					}
				}
			}
		}
	}
}
