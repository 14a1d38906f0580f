/*
 * Places a jigsaw structure, built from the pool pixelmon:<structure>/start_pool, in chunks whose
 * biome category is in a fixed set. isSuitable and func_230363_a_ both filter by that set.
 * isSuitable also refuses names containing "ultra", and func_230363_a_ also tests the block at the
 * WORLD_SURFACE_WG height of the chunk's block 7 column. The factory from func_214557_a creates a
 * Start and hands it the structure string. Start.func_230364_a_ then chooses an anchor, assembles
 * the pieces into its piece list and moves them so the first piece's box is centred on the anchor.
 */
package com.pixelmonmod.pixelmon.world.structure.type;

import com.google.common.collect.Sets;
import com.pixelmonmod.pixelmon.world.structure.AbstractPixelmonStructure;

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

public class BasicStructure extends AbstractPixelmonStructure<NoFeatureConfig> {

	private final String structure;
	/**
	 * Allowed biome categories, with duplicates collapsed; an empty set from the constructor makes
	 * both checks fail for every biome.
	 */
	private final Set<Biome.Category> category;

	public BasicStructure(String structure, Biome.Category... categories) {
		super(NoFeatureConfig.field_236558_a_);
		this.structure = structure;
		this.category = Sets.newHashSet(categories);
	}

	@Override
	public boolean isSuitable(Biome.Category category, String name) {
		// The name test runs first, so a name containing "ultra" is refused even when its category
		// is listed.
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
		// Block 7 of the chunk on each axis: chunkX = 3 gives x = 55, within blocks 48 to 63.
		BlockPos centerOfChunk = new BlockPos((chunkX << 4) + 7, 0, (chunkZ << 4) + 7);
		int landHeight = generator.func_222529_a(centerOfChunk.func_177958_n(), centerOfChunk.func_177952_p(),
				Heightmap.Type.WORLD_SURFACE_WG);
		IBlockReader column = generator.func_230348_a_(centerOfChunk.func_177958_n(), centerOfChunk.func_177952_p());
		// From y 0, func_177981_b(landHeight) reaches the block at y = landHeight in the
		// generator's column; the test on the next line decides the result.
		BlockState topBlock = column.func_180495_p(centerOfChunk.func_177981_b(landHeight));
		return topBlock.func_204520_s().func_206888_e();
	}

	public Structure.IStartFactory<NoFeatureConfig> func_214557_a() {
		// The factory's parameters carry no pool name, so setStructure supplies it before the
		// start generates.
		return (structureType, chunkX, chunkZ, boundingBox, referenceIn, seedIn) -> {
			Start start = new Start(structureType, chunkX, chunkZ, boundingBox, referenceIn, seedIn);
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
		 * Stays null until setStructure is called, which would make the pool path
		 * "null/start_pool".
		 */
		private String structure;

		public void setStructure(String structure) {
			this.structure = structure;
		}

		@Override
		@SuppressWarnings("deprecation")
		public void func_230364_a_(DynamicRegistries registry, ChunkGenerator generator, TemplateManager template,
				int chunkX, int chunkZ, Biome biome, NoFeatureConfig config) {
			// Turns the chunk coordinates into block coordinates, offset randomly within the
			// first eight blocks of the chunk on each axis
			BlockPos blockPos = new BlockPos(chunkX * 16 + this.field_214631_d.nextInt(8), 0,
					chunkZ * 16 + this.field_214631_d.nextInt(8));
			int x = (chunkX << 4) + 7;
			int z = (chunkZ << 4) + 7;
			// Also set true for the Nether below, so both cases pass false as the final jigsaw
			// flag.
			boolean ocean = biome.func_201856_r() == Biome.Category.OCEAN;
			if (ocean) {
				// Ocean anchor: block 7 on x and z, with y read using the OCEAN_FLOOR heightmap
				// type at the chunk's corner block, not at x and z.
				blockPos = new BlockPos(x,
						generator.func_222532_b(chunkX * 16, chunkZ * 16, Heightmap.Type.OCEAN_FLOOR), z);
			}
			// Scans the random anchor's column from y 127 down to 21. The first air block arms the
			// scan, and the first non-air block after it becomes the anchor y: air from 99 to 60
			// over a solid block at 59 gives y 59. Otherwise y stays 0.
			if (biome.func_201856_r() == Biome.Category.NETHER) {
				ocean = true;
				BlockPos.Mutable mutable = blockPos.func_239590_i_();
				IBlockReader baseColumn = generator.func_230348_a_(blockPos.func_177958_n(), blockPos.func_177952_p());
				boolean foundAir = false;
				for (int i = 127; i > 20; i--) {
					mutable.func_181079_c(mutable.func_177958_n(), i, mutable.func_177952_p());
					boolean air = baseColumn.func_180495_p(mutable.func_185334_h()).func_196958_f();
					if (air && !foundAir) {
						foundAir = true;
					}
					if (!air && foundAir) {
						blockPos = new BlockPos(mutable.func_177958_n(), i, mutable.func_177952_p());
						break;
					}
				}
			}
			// The limit 5 goes into VillageConfig, and this start's random drives the assembly,
			// whose pieces land in field_75075_a.
			JigsawManager.func_242837_a(registry,
					new VillageConfig(
							() -> registry.func_243612_b(Registry.field_243555_ax).func_82594_a(
									new ResourceLocation("pixelmon", this.structure + "/start_pool")),
							5),
					AbstractVillagePiece::new, generator, template, blockPos, field_75075_a, this.field_214631_d, true,
					!ocean);

			this.field_75075_a.forEach(piece -> {
				// Moves the piece up one block, then lowers field_78895_b of its bounding box by
				// one.
				piece.func_181138_a(0, 1, 0);
				piece.func_74874_b().field_78895_b--;
			});

			// Move the entire structure if there are any pieces.
			if (!this.field_75075_a.isEmpty()) {
				// Only the first piece's box centre is the reference, and y is untouched: anchor x
				// 52 and centre x 60 give xOffset -8 for every piece, which keeps their layout.
				Vector3i structureCenter = this.field_75075_a.get(0).func_74874_b().func_215126_f();
				int xOffset = blockPos.func_177958_n() - structureCenter.func_177958_n();
				int zOffset = blockPos.func_177952_p() - structureCenter.func_177952_p();
				for (StructurePiece structurePiece : this.field_75075_a) {
					structurePiece.func_181138_a(xOffset, 0, zOffset);
				}
			}

			// Runs last, after all moves.
			func_202500_a();
		}
	}
}
