/*
 * Defines a gym structure allowed for any biome category and name, with a search radius of 6 for
 * its ChunkSearchStructure parent. Each Start builds the jigsaw from its GymConfig, starting at
 * the chunk origin, or on a cave floor in the nether, and makes every piece a GymVillagePiece
 * carrying the config's transform flag. Unlike the other structures here, pieces are not moved
 * after the build.
 */
package com.pixelmonmod.pixelmon.world.structure.type;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.world.generation.features.GymVillagePiece;

import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MutableBoundingBox;
import net.minecraft.util.registry.DynamicRegistries;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.GenerationStage;
import net.minecraft.world.gen.feature.jigsaw.JigsawManager;
import net.minecraft.world.gen.feature.jigsaw.JigsawPatternRegistry;
import net.minecraft.world.gen.feature.structure.MarginedStructureStart;
import net.minecraft.world.gen.feature.structure.Structure;
import net.minecraft.world.gen.feature.template.TemplateManager;

public class GymStructure extends ChunkSearchStructure<GymConfig> {
    private final int startY = 0;
    private final boolean doExpansionHack = true;
    private final boolean projectStartToHeightmap = true;

    public GymStructure(Codec<GymConfig> codec) {
        super(codec);
    }

    /**
     * Accepts every category and name, so this method never filters placement.
     */
    @Override
    public boolean isSuitable(Biome.Category category, String name) {
        return true;
    }

    /**
     * Radius value read by ChunkSearchStructure.
     */
    @Override
    public int getSearchRadius() {
        return 6;
    }

    public Structure.IStartFactory<GymConfig> func_214557_a() {
        return (structureType, chunkX, chunkZ, boundingBox, referenceIn, seedIn) -> {
            // Passes this GymStructure, not the factory's structureType, so Start can keep it as a
            // GymStructure in feature.
            return new GymStructure.Start(this, chunkX, chunkZ, boundingBox, referenceIn, seedIn);
        };
    }

    public GenerationStage.Decoration func_236396_f_() {
        return GenerationStage.Decoration.SURFACE_STRUCTURES;
    }

    protected boolean func_230365_b_() {
        return false;
    }

    public static class Start extends MarginedStructureStart<GymConfig> {
        private final GymStructure feature;

        public Start(GymStructure structure, int chunkX, int chunkZ, MutableBoundingBox boundingBox, int referenceIn, long seedIn) {
            super(structure, chunkX, chunkZ, boundingBox, referenceIn, seedIn);
            this.feature = structure;
        }

        @Override
        public void func_230364_a_(DynamicRegistries dynamicRegistries, ChunkGenerator chunkGenerator, TemplateManager templateManager, int chunkX, int chunkZ, Biome biome, GymConfig config) {
            BlockPos blockpos = new BlockPos(chunkX * 16, 0, chunkZ * 16);
            JigsawPatternRegistry.func_244093_a();

            // Uses the same downward scan from 127 to 21 as DenStructure, but passes the found
            // floor through func_177984_a before using it. A column with no solid block below air
            // keeps the corner at Y 0.
            if (biome.func_201856_r() == Biome.Category.NETHER) {
                BlockPos.Mutable mutable = blockpos.func_239590_i_();
                IBlockReader baseColumn = chunkGenerator.func_230348_a_(blockpos.func_177958_n(), blockpos.func_177952_p());
                boolean foundAir = false;
                for (int i = 127; i > 20; i--) {
                    mutable.func_181079_c(mutable.func_177958_n(), i, mutable.func_177952_p());
                    boolean air = baseColumn.func_180495_p(mutable.func_185334_h()).func_196958_f();
                    if (air && !foundAir)
                        foundAir = true;
                    if (!air && foundAir) {
                        blockpos = new BlockPos(mutable.func_177958_n(), i, mutable.func_177952_p()).func_177984_a();
                        break;
                    }
                }
            }

            // Nether starts already carry a scanned Y, so only other biomes ask the jigsaw build
            // to project the start to the heightmap.
            boolean projectStartToHeightmap = biome.func_201856_r() != Biome.Category.NETHER;

            // The piece factory gives every piece config.doesTransformSurroundingLand(), so one
            // config value reaches every GymVillagePiece in the build.
            JigsawManager.func_242837_a(dynamicRegistries, config,
                    (pieceTemplateManager, jigsawPiece, position, groundLevelDelta, rotation, bounds) ->
                            new GymVillagePiece(pieceTemplateManager, jigsawPiece, position, groundLevelDelta, rotation, bounds, config.doesTransformSurroundingLand()),
                    chunkGenerator, templateManager, blockpos, field_75075_a, field_214631_d, true, projectStartToHeightmap);

            this.func_202500_a();
        }
    }
}
