/*
 * With a small chance, finds the ground below the origin and raises several arches that climb from
 * a circle around it toward the column above it, then caps them with a star: a small ball with a
 * random centre block plus ten scattered blocks on an upright circle. The arches pass only their
 * greatest height, biggestY, to the star, so every arch must be built first.
 */
package com.pixelmonmod.pixelmon.world.generation.features.ultraspace.plant;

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

public class PlantXurkitreeFeature extends Feature<NoneFeatureConfiguration> {

	public PlantXurkitreeFeature(Codec<NoneFeatureConfiguration> configFactoryIn) {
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
		// The arches stand on the ground found above, not at the origin's height.
		pos = new BlockPos(pos.m_123341_(), startingPosition.m_123342_(), pos.m_123343_());

		// Between 5 and 7 arches start on a circle of radius 20 to 40 around the origin and climb
		// toward the centre. The radius is cut to the 16 to 23 blocks from the origin to the nearest
		// outer edge of its chunk and the eight around it, the only chunks a feature may write to.
		int radius = Math.min(RandomHelper.useRandomForNumberBetween(rand, 20, 40), 16 + Math.min(Math.min(pos.m_123341_() & 15, 15 - (pos.m_123341_() & 15)), Math.min(pos.m_123343_() & 15, 15 - (pos.m_123343_() & 15))));
		int points = RandomHelper.useRandomForNumberBetween(rand, 5, 7);
		// Ends as the highest y any arch step reached; the star is centred one block above it.
		int biggestY = -1;

		for (int i = 0; i < points; i++) {
			// Start points sit at evenly spaced angles, rounded to whole blocks.
			int startingX = (int) Math.round(pos.m_123341_() + radius * Math.cos(2 * Math.PI * i / points));
			int startingZ = (int) Math.round(pos.m_123343_() + radius * Math.sin(2 * Math.PI * i / points));

			int currentX = startingX;
			int currentZ = startingZ;
			int lastY = -1;

			// Each step moves X and Z one block toward the origin independently, diagonally until
			// one axis lines up and then straight; the walk stops on the origin column without
			// building there.
			while(currentX != pos.m_123341_() || currentZ != pos.m_123343_()) {
				int distance = (int) Math.sqrt(Math.pow(currentX - pos.m_123341_(), 2) + Math.pow(currentZ - pos.m_123343_(), 2));
				// Distance is cut to a whole number; for radius 20, distances 20, 10, 5 and 1 give
				// -8, 0, 5 and 13, so arches start below the ground and climb fastest near the
				// centre.
				int y = (int) (radius - Math.sqrt(2 * radius * distance));
				if (lastY != -1) {
					// Fills the column from the previous height up to just below this one so steep
					// rises stay connected; the first step fills nothing, since lastY still holds
					// -1.
					for (int deltaY = lastY; deltaY < y; deltaY++) {
						BlockState blockState = Blocks.f_50730_.m_49966_();
						// Heights that are multiples of 5 use the second block, striping the arch.
						if (deltaY % 5 == 0) {
							blockState = Blocks.f_50386_.m_49966_();
						}
						this.m_5974_(reader, startingPosition.m_122178_(currentX, pos.m_123342_() + deltaY, currentZ), blockState);
					}
				}

				lastY = y;
				if (y > biggestY) {
					biggestY = y;
				}

				BlockState blockState = Blocks.f_50730_.m_49966_();
				if (y % 5 == 0) {
					blockState = Blocks.f_50386_.m_49966_();
				}
				this.m_5974_(reader, startingPosition.m_122178_(currentX, pos.m_123342_() + y, currentZ), blockState);

				if (currentX < pos.m_123341_()) {
					currentX++;
				} else if (currentX > pos.m_123341_()){
					currentX--;
				}

				if (currentZ < pos.m_123343_()) {
					currentZ++;
				} else if (currentZ > pos.m_123343_()) {
					currentZ--;
				}
			}
		}

		double[] plusX = new double[10];
		double[] plusY = new double[10];
		double starRadius = 4.0;
		double centerX = 0.0;
		double centerY = 0.0;
		int smallStarRadius = 2;
		// Solid ball of radius 2 centred biggestY + 1 above the ground, keeping grid cells no
		// further than 2 from its centre.
		for (double x = -smallStarRadius; x <= smallStarRadius; x = x + 1) {
			for (double y = -smallStarRadius; y <= smallStarRadius; y = y + 1) {
				for (double z = -smallStarRadius; z <= smallStarRadius; z = z + 1) {
					double dist = Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2) + Math.pow(z, 2));
					if (dist <= smallStarRadius) {
						this.m_5974_(reader, startingPosition.m_122169_(pos.m_123341_() + x, pos.m_123342_() + (biggestY + 0.5*smallStarRadius) + y, pos.m_123343_() + z), Blocks.f_50386_.m_49966_());
					}
				}
			}
		}

		// A boolean drawn from rand picks which of two blocks replaces the ball's centre.
		this.m_5974_(reader, startingPosition.m_122169_(pos.m_123341_(), pos.m_123342_() + (biggestY + 0.5*smallStarRadius), pos.m_123343_()), rand.m_188499_() ? Blocks.f_50722_.m_49966_() : Blocks.f_50090_.m_49966_());

		// Ten points 36 degrees apart on a radius-4 circle in the X and height plane: i = 0 is 4
		// up, i = 5 is 4 down.
		for (int i = 0; i < 10; i++) {
			double theta = i * Math.PI/5;
			plusX[i] = centerX + starRadius * Math.sin(theta);
			plusY[i] = centerY + starRadius * Math.cos(theta);
		}

		double[] plusZ = new double[10];
		for (int i = 0; i < 10; i++) {
			// Pushes each point off that plane along Z by a random amount scaled by i * 1.5, so i
			// = 0 always stays in the plane.
			plusZ[i] = (rand.m_188501_() - 0.5) * i * 1.5;
		}

		for (int i = 0; i < 10; i++) {
			this.m_5974_(reader, startingPosition.m_122169_(pos.m_123341_() + plusX[i], pos.m_123342_() + (biggestY + 0.5*smallStarRadius) + plusY[i], pos.m_123343_() + plusZ[i]), Blocks.f_50386_.m_49966_());
		}

		return true;
	}
}
