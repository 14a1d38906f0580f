/*
 * With a small chance, builds a cone on the ground below the origin, layer by layer, each ring's
 * radius falling in a straight line from radius at the base toward zero at height, with rings
 * narrower than waterRadius left out. Each kept layer gets a written outline, then its inside is
 * filled only where the current block is one chosen kind, the base layer with one block and the
 * layers above with another.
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

	public CraterGyserFeature(Codec<NoneFeatureConfiguration> configFactoryIn) {
		super(configFactoryIn);
	}

	@Override
	public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
		return this.place(context.m_159774_(), context.m_159775_(), context.m_225041_(), context.m_159777_(),
				context.m_159778_());
	}

	public boolean place(WorldGenLevel reader, ChunkGenerator generator, RandomSource rand, BlockPos pos,
			NoneFeatureConfiguration blockStateConfig) {

		float chance = 0.015F;
		if (!RandomHelper.getRandomChance(rand, chance)) {
			return false;
		}

		BlockPos.MutableBlockPos startingPosition = pos.m_122032_();

		// Walks down through either of the two listed blocks to the first other block, never going
		// below height 20.
		while (startingPosition.m_123342_() > 20) {
			BlockState state = reader.m_8055_(startingPosition);
			if (state.m_60713_(Blocks.f_50016_) || state.m_60713_(Blocks.f_49990_)) {
				startingPosition.m_142448_(startingPosition.m_123342_() - 1);
			} else {
				break;
			}
		}

		final int groundY = startingPosition.m_123342_();
		final int originZ = startingPosition.m_123343_();
		final int originX = startingPosition.m_123341_();

		int height = RandomHelper.useRandomForNumberBetween(rand, 10, 40);
		int radius = RandomHelper.useRandomForNumberBetween(rand, 10, 30);
		int soda = 900;
		int waterRadius = RandomHelper.useRandomForNumberBetween(rand, 10, 15);

		for (int y = 0; y < height; y++) {
			// Radius 20 and height 20 give 20 on layer 0, 12 on layer 8 and 11 on layer 9; with
			// waterRadius 12, layer 9 and every layer above are skipped, and a radius below
			// waterRadius skips every layer.
			double cal = (radius * (height - y)) / (double) height;

			if (cal < waterRadius) {
				continue;
			}

			// 900 angle steps keep each ring gap-free: at radius 30 neighbouring samples lie about
			// 0.21 blocks apart.
			for (int i = 0; i < soda; i++) {
				double ang = 2 * Math.PI * i / soda;
				startingPosition.m_122169_((originX + cal * Math.cos(ang)), groundY + y, (originZ + cal * Math.sin(ang)));
				this.m_5974_(reader, startingPosition, Blocks.f_50504_.m_49966_());
			}

			for (int r = 0; r < cal; r++) {
				for (int i = 0; i < soda; i++) {
					double ang = 2 * Math.PI * i / soda;
					startingPosition.m_122169_((originX + r * Math.cos(ang)), groundY + y, (originZ + r * Math.sin(ang)));
					if (reader.m_8055_(startingPosition).m_60713_(Blocks.f_50016_)) {
						this.m_5974_(reader, startingPosition,
								y == 0 ? Blocks.f_50450_.m_49966_() : Blocks.f_49990_.m_49966_());
					}
				}
			}
		}

		return true;
	}
}
