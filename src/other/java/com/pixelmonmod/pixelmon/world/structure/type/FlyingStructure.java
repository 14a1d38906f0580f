/*
 * Defines a pixelmon structure placed only in biomes listed by registry name. It is built from the
 * jigsaw start pool named by a structure string and started 30 blocks above the ground. The chunk
 * check matches the biome's registry name against the set, then requires an empty fluid state at
 * the chunk-centre surface block. The start factory passes the structure string to each Start,
 * which picks the raised position, assembles pieces and re-centres them on it.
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
import net.minecraft.world.gen.feature.jigsaw.JigsawPattern;
import net.minecraft.world.gen.feature.structure.AbstractVillagePiece;
import net.minecraft.world.gen.feature.structure.MarginedStructureStart;
import net.minecraft.world.gen.feature.structure.Structure;
import net.minecraft.world.gen.feature.structure.StructurePiece;
import net.minecraft.world.gen.feature.structure.VillageConfig;
import net.minecraft.world.gen.feature.template.TemplateManager;

public class FlyingStructure extends AbstractPixelmonStructure<NoFeatureConfig> {
    /**
     * Folder under the pixelmon namespace whose start_pool seeds the jigsaw build; the start
     * factory copies it into every Start.
     */
    private final String structure;
    /**
     * Full biome registry names as strings. isSuitable compares the given name, and the chunk
     * check compares biome.getRegistryName().toString(), so entries need the namespace:path form.
     */
    private final Set<String> biomes;

    public FlyingStructure(String structure, String... biomes) {
        super(NoFeatureConfig.field_236558_a_);
        this.structure = structure;
        this.biomes = Sets.newHashSet(biomes);
    }

    @Override
    public boolean isSuitable(Biome.Category category, String name) {
        return biomes.contains(name);
    }

    public GenerationStage.Decoration func_236396_f_() {
        return GenerationStage.Decoration.SURFACE_STRUCTURES;
    }

    /**
     * Unlike DenStructure there is no random roll: any listed biome whose chunk-centre top block
     * holds no fluid qualifies.
     */
    @Override
    protected boolean func_230363_a_(ChunkGenerator generator, BiomeProvider source, long seed, SharedSeedRandom random, int chunkX, int chunkZ, Biome biome, ChunkPos pos, NoFeatureConfig config) {
        if(!biomes.contains(biome.getRegistryName().toString())) return false;
        // Sits 7 blocks into the chunk on X and Z, e.g. chunkX 2 gives x 39.
        BlockPos centerOfChunk = new BlockPos((chunkX << 4) + 7, 0, (chunkZ << 4) + 7);
        int landHeight = generator.func_222529_a(centerOfChunk.func_177958_n(), centerOfChunk.func_177952_p(), Heightmap.Type.WORLD_SURFACE_WG);
        IBlockReader column = generator.func_230348_a_(centerOfChunk.func_177958_n(), centerOfChunk.func_177952_p());
        BlockState topBlock = column.func_180495_p(centerOfChunk.func_177981_b(landHeight));
        return topBlock.func_204520_s().func_206888_e(); //isFluidEmpty
    }

    /**
     * The structure name must be on the Start before func_230364_a_ forms the start pool location
     * from it.
     */
    public Structure.IStartFactory<NoFeatureConfig> func_214557_a() {
        return (structureType, chunkX, chunkZ, boundingBox, referenceIn, seedIn) -> {
            Start start = new FlyingStructure.Start(structureType, chunkX, chunkZ, boundingBox, referenceIn, seedIn);
            start.setStructure(this.structure);
            return start;
        };
    }

    /**
     * One generated flying structure. It holds the structure name and fills the inherited piece
     * list field_75075_a.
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
         * X and Z are each 0 to 7 blocks past the chunk origin. Y is the WORLD_SURFACE_WG height
         * at the chunk centre plus 30, so ground at 70 gives a start at 100.
         */
        @Override
        public void func_230364_a_(DynamicRegistries registry, ChunkGenerator generator, TemplateManager template, int chunkX, int chunkZ, Biome biome, NoFeatureConfig config) {
            int x = (chunkX << 4) + 7;
            int z = (chunkZ << 4) + 7;
            BlockPos blockPos = new BlockPos(chunkX * 16 + field_214631_d.nextInt(8), generator.func_222532_b(x, z, Heightmap.Type.WORLD_SURFACE_WG) + 30, chunkZ * 16 + field_214631_d.nextInt(8));

            // The last argument is false, the slot GymStructure fills with
            // projectStartToHeightmap. There is no catch here, unlike DenStructure, so a failure
            // propagates out of func_230364_a_.
            JigsawManager.func_242837_a(registry,
                    new VillageConfig(() -> (JigsawPattern) registry.func_243612_b(Registry.field_243555_ax).func_82594_a(new ResourceLocation("pixelmon", structure + "/" + "start_pool")), 5),
                    AbstractVillagePiece::new, generator, template, blockPos, this.field_75075_a, this.field_214631_d, true, false);

            // Moves every piece by (0, 1, 0) and then decrements field_78895_b of its box.
            this.field_75075_a.forEach(piece -> {
                piece.func_181138_a(0, 1, 0);
                piece.func_74874_b().field_78895_b -= 1;
            });

            // Shifts all pieces on X and Z so the centre of the first piece's box lands on
            // blockPos; a blockPos x of 36 with a centre x of 40 moves each piece by -4.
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
