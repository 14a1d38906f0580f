/*
 * Defines a pixelmon surface structure placed only in chunks whose biome category is in a fixed
 * set, and builds it from the jigsaw start pool named by a structure string. A chunk must pass
 * three checks in order: biome category, a random roll against the raids den spawn chance
 * modifier, and an empty fluid state at the chunk-centre surface block. The start factory gives
 * the structure string to each Start. Each Start picks a start position by biome kind (random
 * in-chunk, ocean floor, or nether cave floor), assembles pieces and re-centres them on that
 * position. A constructor flag splits one category set into ultra and non-ultra variants by biome
 * name.
 */
package com.pixelmonmod.pixelmon.world.structure.type;

import com.google.common.collect.Sets;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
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
import net.minecraft.world.gen.feature.jigsaw.JigsawPattern;
import net.minecraft.world.gen.feature.structure.AbstractVillagePiece;
import net.minecraft.world.gen.feature.structure.MarginedStructureStart;
import net.minecraft.world.gen.feature.structure.Structure;
import net.minecraft.world.gen.feature.structure.StructurePiece;
import net.minecraft.world.gen.feature.structure.VillageConfig;
import net.minecraft.world.gen.feature.template.TemplateManager;

public class DenStructure extends AbstractPixelmonStructure<NoFeatureConfig> {
    /**
     * Folder under the pixelmon namespace whose start_pool seeds the jigsaw build; the start
     * factory copies it into every Start.
     */
    private final String structure;
    /**
     * Biome categories accepted by both isSuitable and the chunk check; duplicate constructor
     * arguments collapse into one entry.
     */
    private final Set<Biome.Category> category;
    /**
     * When true, only biome names containing "ultra" qualify; when false, those names are
     * excluded.
     */
    private final boolean allowUltra;

    /**
     * Builds a non-ultra den.
     */
    public DenStructure(String structure, Biome.Category... categories) {
        this(structure, false, categories);
    }

    public DenStructure(String structure, boolean allowUltra, Biome.Category... categories) {
        super(NoFeatureConfig.field_236558_a_);
        this.allowUltra = allowUltra;
        this.structure = structure;
        this.category = Sets.newHashSet(categories);
    }

    /**
     * The name filter runs before the category check, so a matching category cannot rescue a wrong
     * name: with allowUltra false, "ultra_jungle" returns false at once; with allowUltra true, the
     * name must contain "ultra" and the category must still be in the set.
     */
    @Override
    public boolean isSuitable(Biome.Category category, String name) {
        if (!allowUltra && name.contains("ultra")) {
            return false;
        }
        if (allowUltra && !name.contains("ultra")) {
            return false;
        }

        return this.category.contains(category);
    }

    public GenerationStage.Decoration func_236396_f_() {
        return GenerationStage.Decoration.SURFACE_STRUCTURES;
    }

    /**
     * Runs the cheapest checks first: biome category, then the configured random chance, and only
     * then the block lookup through the generator.
     */
    @Override
    protected boolean func_230363_a_(ChunkGenerator generator, BiomeProvider source, long seed, SharedSeedRandom random, int chunkX, int chunkZ, Biome biome, ChunkPos pos, NoFeatureConfig config) {
        if(!category.contains(biome.func_201856_r())) {
            return false;
        }

        if(!RandomHelper.getRandomChance(PixelmonConfigProxy.getRaids().getDenSpawnChanceModifier())) {
            return false;
        }

        // Sits 7 blocks into the chunk on X and Z: chunkX 3 gives x 55, and chunkX -1 gives x -9,
        // still inside that chunk's span of -16 to -1.
        BlockPos centerOfChunk = new BlockPos((chunkX << 4) + 7, 0, (chunkZ << 4) + 7);
        int landHeight = generator.func_222529_a(centerOfChunk.func_177958_n(), centerOfChunk.func_177952_p(), Heightmap.Type.WORLD_SURFACE_WG);
        IBlockReader column = generator.func_230348_a_(centerOfChunk.func_177958_n(), centerOfChunk.func_177952_p());
        // Reads the block at landHeight in that column; the chunk is rejected when that block
        // holds any fluid.
        BlockState topBlock = column.func_180495_p(centerOfChunk.func_177981_b(landHeight));
        return topBlock.func_204520_s().func_206888_e(); //isFluidEmpty
    }

    /**
     * The factory builds each Start and then sets its structure name. The name must be set before
     * func_230364_a_ runs, because that method forms the start pool location from it.
     */
    public Structure.IStartFactory<NoFeatureConfig> func_214557_a() {
        return (structureType, chunkX, chunkZ, boundingBox, referenceIn, seedIn) -> {
            Start start = new Start(structureType, chunkX, chunkZ, boundingBox, referenceIn, seedIn);
            start.setStructure(this.structure);
            return start;
        };
    }

    /**
     * One generated den. It holds the structure name and, in func_230364_a_, fills the inherited
     * piece list field_75075_a using the inherited random field_214631_d.
     */
    public static class Start extends MarginedStructureStart<NoFeatureConfig> {
        private String structure;

        public Start(Structure<NoFeatureConfig> structure, int chunkX, int chunkZ, MutableBoundingBox boundingBox, int referenceIn, long seedIn) {
            super(structure, chunkX, chunkZ, boundingBox, referenceIn, seedIn);
        }

        public void setStructure(String structure) {
            this.structure = structure;
        }

        /**
         * Default start: X and Z each 0 to 7 blocks past the chunk origin, drawn from
         * field_214631_d, with Y 0. Ocean and river replace this with the chunk centre and an
         * OCEAN_FLOOR height sampled at the chunk's corner. Nether keeps the random X and Z and
         * scans that column for a floor.
         */
        @Override
        public void func_230364_a_(DynamicRegistries registry, ChunkGenerator generator, TemplateManager template, int chunkX, int chunkZ, Biome biome, NoFeatureConfig config) {
            BlockPos blockPos = new BlockPos(chunkX * 16 + field_214631_d.nextInt(8), 0, chunkZ * 16 + field_214631_d.nextInt(8));
            int x = (chunkX << 4) + 7;
            int z = (chunkZ << 4) + 7;

            // Besides choosing the ocean-floor start, ocean is negated into the last jigsaw
            // argument, the slot GymStructure fills with projectStartToHeightmap; the nether
            // branch also sets it.
            boolean ocean = biome.func_201856_r() == Biome.Category.OCEAN || biome.func_201856_r() == Biome.Category.RIVER;

            if (ocean)
                blockPos = new BlockPos(x, generator.func_222532_b(chunkX * 16, chunkZ * 16, Heightmap.Type.OCEAN_FLOOR), z);

            if (biome.func_201856_r() == Biome.Category.NETHER) {
                ocean = true;
                BlockPos.Mutable mutable = blockPos.func_239590_i_();
                IBlockReader baseColumn = generator.func_230348_a_(blockPos.func_177958_n(), blockPos.func_177952_p());
                boolean foundAir = false;
                // Walks down from 127 to 21 and stops at the first non-air block below a run of
                // air. For example, air from 127 to 60 with stone at 59 gives Y 59. If no solid
                // block appears below air in that range, Y stays 0.
                for (int i = 127; i > 20; i--) {
                    mutable.func_181079_c(mutable.func_177958_n(), i, mutable.func_177952_p());
                    boolean air = baseColumn.func_180495_p(mutable.func_185334_h()).func_196958_f();
                    if (air && !foundAir)
                        foundAir = true;
                    if (!air && foundAir) {
                        blockPos = new BlockPos(mutable.func_177958_n(), i, mutable.func_177952_p());
                        break;
                    }
                }
            }

            // A failed build is printed and swallowed, so generation continues with whatever is in
            // the piece list, possibly nothing; the emptiness check below guards the get(0).
            try {
                JigsawManager.func_242837_a(registry,
                        new VillageConfig(() -> (JigsawPattern) registry.func_243612_b(Registry.field_243555_ax).func_82594_a(new ResourceLocation("pixelmon", structure + "/" + "start_pool")), 5),
                        AbstractVillagePiece::new, generator, template, blockPos, this.field_75075_a, this.field_214631_d, true, !ocean);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Moves every piece by (0, 1, 0) and then decrements field_78895_b of its box.
            this.field_75075_a.forEach(piece -> {
                piece.func_181138_a(0, 1, 0);
                piece.func_74874_b().field_78895_b -= 1;
            });

            // Shifts all pieces on X and Z so the centre of the first piece's box lands on
            // blockPos. For example, blockPos x 100 and a centre x of 107 move every piece by -7.
            // Y is untouched.
            if (!field_75075_a.isEmpty()) {
                Vector3i structureCenter = this.field_75075_a.get(0).func_74874_b().func_215126_f();
                int xOffset = blockPos.func_177958_n() - structureCenter.func_177958_n();
                int zOffset = blockPos.func_177952_p() - structureCenter.func_177952_p();
                for (StructurePiece structurePiece : this.field_75075_a)
                    structurePiece.func_181138_a(xOffset, 0, zOffset);
            }

            // Runs only after every piece is in its final position.
            this.func_202500_a();
        }
    }
}
