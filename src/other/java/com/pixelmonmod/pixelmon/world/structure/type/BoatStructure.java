/*
 * Places a jigsaw structure from pixelmon:<structure>/start_pool in chunks of listed biome
 * categories, using ChunkSearchStructure's search with a radius of 2 chunks. func_230363_a_ lets a
 * chunk through only if it passes three checks in order: the category set, a random roll on the
 * raids config's den spawn chance modifier, and a test on the block at the WORLD_SURFACE_WG height
 * of the chunk's block 7 column. Start always anchors at block 7 of the chunk with y 0 and centres
 * the first assembled piece's box there.
 */
package com.pixelmonmod.pixelmon.world.structure.type;

import com.google.common.collect.Sets;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;

import java.util.Set;

import net.minecraft.block.BlockState;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SharedSeedRandom;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.util.math.MutableBoundingBox;
import net.minecraft.util.math.vector.Vector3i;
import net.minecraft.util.registry.DynamicRegistries;
import net.minecraft.util.registry.Registry;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.biome.provider.BiomeProvider;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.GenerationStage;
import net.minecraft.world.gen.Heightmap;
import net.minecraft.world.gen.feature.NoFeatureConfig;
import net.minecraft.world.gen.feature.jigsaw.JigsawManager;
import net.minecraft.world.gen.feature.structure.AbstractVillagePiece;
import net.minecraft.world.gen.feature.structure.MarginedStructureStart;
import net.minecraft.world.gen.feature.structure.Structure;
import net.minecraft.world.gen.feature.structure.StructurePiece;
import net.minecraft.world.gen.feature.structure.VillageConfig;
import net.minecraft.world.gen.feature.template.TemplateManager;

public class BoatStructure extends ChunkSearchStructure<NoFeatureConfig> {

	private final String structure;
	private final Set<Biome.Category> category;

	public BoatStructure(String structure, Biome.Category... categories) {
		super(NoFeatureConfig.field_236558_a_);
		this.structure = structure;
		this.category = Sets.newHashSet(categories);
	}

	@Override
	public int getSearchRadius() {
		// With radius 2 the search loads a 5 by 5 chunk square around each candidate.
		return 2;
	}

	@Override
	public boolean isSuitable(Biome.Category category, String name) {
		// Names containing "ultra" are refused before the category test.
		if (name.contains("ultra"))
			return false;
		return this.category.contains(category);
	}

	public GenerationStage.Decoration func_236396_f_() {
		return GenerationStage.Decoration.SURFACE_STRUCTURES;
	}

	@Override
	protected boolean func_230363_a_(ChunkGenerator generator, BiomeProvider source, long seed, SharedSeedRandom random,
			int chunkX, int chunkZ, Biome biome, ChunkPos pos, NoFeatureConfig config) {
		if (!this.category.contains(biome.func_201856_r())) {
			return false;
		}
		// A roll using the den spawn chance modifier from the raids config; losing it rejects the
		// chunk before the surface test, and the seeded random parameter plays no part.
		if (!RandomHelper
				.getRandomChance(PixelmonConfigProxy.getRaids().getDenSpawnChanceModifier())) {
			return false;
		}
		// chunkX = 3 gives x = 55, block 7 of the chunk spanning 48 to 63.
		BlockPos centerOfChunk = new BlockPos((chunkX << 4) + 7, 0, (chunkZ << 4) + 7);
		int landHeight = generator.func_222529_a(centerOfChunk.func_177958_n(), centerOfChunk.func_177952_p(),
				Heightmap.Type.WORLD_SURFACE_WG);
		IBlockReader column = generator.func_230348_a_(centerOfChunk.func_177958_n(), centerOfChunk.func_177952_p());
		// The block at y = landHeight in that column is the one tested on the next line.
		BlockState topBlock = column.func_180495_p(centerOfChunk.func_177981_b(landHeight));
		return topBlock.func_204520_s().func_206888_e();
	}

	public Structure.IStartFactory<NoFeatureConfig> func_214557_a() {
		return (structureType, chunkX, chunkZ, boundingBox, referenceIn, seedIn) -> {
			Start start = new Start(structureType, chunkX, chunkZ, boundingBox, referenceIn, seedIn);
			// The factory cannot pass the pool name, so it is set here before generation.
			start.setStructure(this.structure);
			return start;
		};
	}

	public static class Start extends MarginedStructureStart<NoFeatureConfig> {
		public Start(Structure<NoFeatureConfig> structure, int chunkX, int chunkZ, MutableBoundingBox boundingBox,
					 int referenceIn, long seedIn) {
			super(structure, chunkX, chunkZ, boundingBox, referenceIn, seedIn);
		}

		/**
		 * Null until setStructure is called, which would make the pool path "null/start_pool".
		 */
		private String structure;

		public void setStructure(String structure) {
			this.structure = structure;
		}

		@Override
		@SuppressWarnings("deprecation")
		public void func_230364_a_(DynamicRegistries registry, ChunkGenerator generator, TemplateManager template,
				int chunkX, int chunkZ, Biome biome, NoFeatureConfig config) {
			// No random offset or biome-specific height: chunkX = 3 and chunkZ = 0 give the anchor
			// (55, 0, 7).
			final int x = (chunkX << 4) + 7;
			final int z = (chunkZ << 4) + 7;
			BlockPos blockPos = new BlockPos(x, 0, z);

			// Both trailing flags are true in every biome, and the limit 5 goes into
			// VillageConfig.
			JigsawManager.func_242837_a(registry,
					new VillageConfig(
							() -> registry.func_243612_b(Registry.field_243555_ax).func_82594_a(
									new ResourceLocation("pixelmon", this.structure + "/start_pool")),
							5),
					AbstractVillagePiece::new, generator, template, blockPos, field_75075_a, this.field_214631_d, true,
					true);

			this.field_75075_a.forEach(piece -> {
				// Each piece moves up one block, then field_78895_b of its box drops by one.
				piece.func_181138_a(0, 1, 0);
				piece.func_74874_b().field_78895_b--;
			});

			// Move the entire structure if there are any pieces.
			if (!this.field_75075_a.isEmpty()) {
				// The first piece's box centre is aligned to the anchor: centre x 60 against
				// anchor x 55 gives xOffset -5 for every piece, with y unchanged.
				Vector3i structureCenter = this.field_75075_a.get(0).func_74874_b().func_215126_f();
				int xOffset = blockPos.func_177958_n() - structureCenter.func_177958_n();
				int zOffset = blockPos.func_177952_p() - structureCenter.func_177952_p();
				for (StructurePiece structurePiece : this.field_75075_a) {
					structurePiece.func_181138_a(xOffset, 0, zOffset);
				}
			}

			// Runs after all moves.
			func_202500_a();
		}
	}
}
