/*
 * With a small chance, builds a tall round pillar of one block on the ground below the origin,
 * flared at its base, then scatters tumblestones on top and sometimes adds a container with a loot
 * table. The pillar builder returns its height, and items go at originalGroundY + height, one
 * layer above the last one written. Item spots come from rejection sampling inside a disc of
 * radius rad, which always lies within the pillar's top layer.
 */
package com.pixelmonmod.pixelmon.world.generation.features.ultraspace.plant;

import com.google.common.collect.Lists;
import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.blocks.TumblestoneBlock;
import com.pixelmonmod.pixelmon.init.registry.BlockRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class PlantMonolithFeature extends Feature<NoneFeatureConfiguration> {

	/**
	 * Loot table attached to the container placed on top.
	 */
	private static final ResourceLocation LOOT_TABLE = ResourceLocationHelper.of("pixelmon", "chests/ultraspace/plant_monolith");

	public PlantMonolithFeature(Codec<NoneFeatureConfiguration> configFactoryIn) {
		super(configFactoryIn);
	}

	@Override
	public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
		return this.place(context.m_159774_(), context.m_159775_(), context.m_225041_(), context.m_159777_(), context.m_159778_());
	}

	public boolean place(WorldGenLevel reader, ChunkGenerator generator, RandomSource rand, BlockPos pos, NoneFeatureConfiguration blockStateConfig) {
		
		float chance = 0.025F;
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

		final int originalGroundY = startingPosition.m_123342_();
		int rad = RandomHelper.useRandomForNumberBetween(rand, 5, 15);
		// Draws a height between 65 and 90 layers and leaves startingPosition on the top layer.
		int height = this.generateSphereWithRadius(reader, rand, startingPosition, pos, rad, 65, 90);

		// The upper bound is 0.75 * rad truncated, so rad 15 gives 11.
		int tumblestones = RandomHelper.useRandomForNumberBetween(rand, 5, (int)(0.75 * rad));
		for (int i = 0; i < tumblestones; i++) {
			// Subtracting rad centres each offset on the pillar's column.
			int randomX = RandomHelper.useRandomForNumberBetween(rand, 0, 2*rad) - rad;
			int randomZ = RandomHelper.useRandomForNumberBetween(rand, 0, 2*rad) - rad;

			// Redraws until the spot is strictly inside (rad - 1)², the pillar's own disc rule;
			// every layer's radius is at least rad, so each spot lands on the top.
			while (randomX * randomX + randomZ * randomZ - (rad - 1) * (rad - 1) >= 0) {
				randomX = RandomHelper.useRandomForNumberBetween(rand, 0, 2*rad) - rad;
				randomZ = RandomHelper.useRandomForNumberBetween(rand, 0, 2*rad) - rad;
			}

			// Stones get AGE 5; a later stone drawn on the same spot replaces the earlier one.
			this.m_5974_(reader, startingPosition.m_122178_(pos.m_123341_() + randomX, originalGroundY + height, pos.m_123343_() + randomZ), getRandomTumblestone(rand).m_49966_().m_61124_(TumblestoneBlock.AGE, 5));
		}

		// The container has its own 0.25 check, drawn after the stones, and may replace one.
		if (RandomHelper.getRandomChance(rand, 0.25F)) {
			int randomX = RandomHelper.useRandomForNumberBetween(rand, 0, 2*rad) - rad;
			int randomZ = RandomHelper.useRandomForNumberBetween(rand, 0, 2*rad) - rad;

			while (randomX * randomX + randomZ * randomZ - (rad - 1) * (rad - 1) >= 0) {
				randomX = RandomHelper.useRandomForNumberBetween(rand, 0, 2*rad) - rad;
				randomZ = RandomHelper.useRandomForNumberBetween(rand, 0, 2*rad) - rad;
			}
			this.m_5974_(reader, startingPosition.m_122178_(pos.m_123341_() + randomX, originalGroundY + height, pos.m_123343_() + randomZ), Blocks.f_50087_.m_49966_());		
			// Runs after the block is written so the container exists at the spot startingPosition
			// still holds.
			RandomizableContainerBlockEntity.m_222766_(reader, rand, startingPosition, LOOT_TABLE);
		} 

		return true;
	}

	private int generateSphereWithRadius(WorldGenLevel reader, RandomSource rand, BlockPos.MutableBlockPos startingPosition, BlockPos originalPosition, int radius, int minHeight, int maxHeight) {
		final int originalGroundY = startingPosition.m_123342_();
		int height = RandomHelper.useRandomForNumberBetween(rand, minHeight, maxHeight);

		for (int y = 0; y < height; y++) {
			startingPosition.m_142448_(originalGroundY + y);
			
			// Base flare, using integer division: radius 10 and height 80 give 18 on layer 0, 15
			// on layer 30 and 11 on layer 79; radius 5 and height 65 lose the flare from layer 30
			// on.
			int calculatedRadius = radius + Math.max(0, height/10 - y/radius);
			
			for(int x =- calculatedRadius ; x < calculatedRadius ; x++) {
				for(int z =- calculatedRadius ; z < calculatedRadius ; z++) {
					startingPosition.m_142451_(originalPosition.m_123341_() + x);
                    startingPosition.m_142443_(originalPosition.m_123343_() + z);

					// Strictly inside calculatedRadius - 1, so a layer reaches calculatedRadius -
					// 2 blocks out along an axis.
					if(x * x + z * z - (calculatedRadius - 1) * (calculatedRadius - 1) < 0) {
						this.m_5974_(reader, startingPosition, Blocks.f_50080_.m_49966_());
					}
				}
			}
		}
		return height;
	}

	private Block getRandomTumblestone(RandomSource rand) {
		return RandomHelper.getRandomElementFromCollection(rand,
				Lists.newArrayList(BlockRegistration.BLACK_TUMBLESTONE,
						BlockRegistration.BLUE_TUMBLESTONE,
						BlockRegistration.RED_TUMBLESTONE
						)).get();
	}	
}
