/*
 * Provides a structure search that visits grid cells in square rings around the origin chunk, with
 * cells spaced by the separation settings. For each candidate chunk it also loads the chunks
 * within the subclass's getSearchRadius. It then returns func_204294_a of the first start that
 * passes its checks. After chunkRadius rings with no match it returns null.
 */
package com.pixelmonmod.pixelmon.world.structure.type;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.world.structure.AbstractPixelmonStructure;

import net.minecraft.util.SharedSeedRandom;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.util.math.SectionPos;
import net.minecraft.world.IWorldReader;
import net.minecraft.world.chunk.ChunkStatus;
import net.minecraft.world.chunk.IChunk;
import net.minecraft.world.gen.feature.IFeatureConfig;
import net.minecraft.world.gen.feature.structure.StructureManager;
import net.minecraft.world.gen.feature.structure.StructureStart;
import net.minecraft.world.gen.settings.StructureSeparationSettings;

public abstract class ChunkSearchStructure<C extends IFeatureConfig> extends AbstractPixelmonStructure<C> {
    protected ChunkSearchStructure(Codec<C> codec) {
        super(codec);
    }

    /**
     * Half-width in chunks of the square loaded around each candidate; 2 gives 5 by 5.
     */
    public abstract int getSearchRadius();

    public BlockPos func_236388_a_(IWorldReader world, StructureManager manager, BlockPos pos, int chunkRadius,
                                   boolean requireReferences, long seed, StructureSeparationSettings settings) {
        int spacing = settings.func_236668_a_();
        // Shifting right by 4 floors to the chunk coordinate: x 100 gives 6 and x -1 gives -1.
        int originChunkX = pos.func_177958_n() >> 4;
        int originChunkZ = pos.func_177952_p() >> 4;
        int radius = this.getSearchRadius();
        SharedSeedRandom random = new SharedSeedRandom();
        // Ring r visits only its border cells: one cell at ring 0 and 8r cells after that. With
        // spacing 32 and origin chunk 6, ring 1's offsetX -1 gives chunkX 6 - 32 = -26.
        for (int ring = 0; ring <= chunkRadius; ring++) {
            for (int offsetX = -ring; offsetX <= ring; offsetX++) {
                boolean onEdgeX = offsetX == -ring || offsetX == ring;
                for (int offsetZ = -ring; offsetZ <= ring; offsetZ++) {
                    boolean onEdgeZ = offsetZ == -ring || offsetZ == ring;
                    if (onEdgeX || onEdgeZ) {
                        int chunkX = originChunkX + spacing * offsetX;
                        int chunkZ = originChunkZ + spacing * offsetZ;
                        // Maps the grid cell to a candidate ChunkPos from the settings, seed and
                        // the shared random.
                        ChunkPos chunkPos = this.func_236392_a_(settings, seed, random, chunkX, chunkZ);
                        IChunk chunk = world.func_217348_a(chunkPos.field_77276_a, chunkPos.field_77275_b,
                                ChunkStatus.field_222617_m);
                        StructureStart<?> structureStart = manager.func_235013_a_(SectionPos.func_218156_a(chunk.func_76632_l(), 0), this, chunk);

                        // Load the surrounding chunks as well
                        for (int x = -radius; x <= radius; x++) {
                            for (int z = -radius; z <= radius; z++) {
                                world.func_217348_a(chunkPos.field_77276_a + x, chunkPos.field_77275_b + z, ChunkStatus.field_222617_m);
                            }
                        }

                        // Only a non-null start passing func_75069_d counts. With
                        // requireReferences it must also pass func_212687_g, otherwise the search
                        // goes on, and func_212685_h is called on it just before returning.
                        if (structureStart != null && structureStart.func_75069_d()) {
                            if (requireReferences && structureStart.func_212687_g()) {
                                structureStart.func_212685_h();
                                return structureStart.func_204294_a();
                            } else if (!requireReferences) {
                                return structureStart.func_204294_a();
                            }
                        }
                    }
                }
            }
        }
        // No start passed the checks in any ring.
        return null;
    }
}
