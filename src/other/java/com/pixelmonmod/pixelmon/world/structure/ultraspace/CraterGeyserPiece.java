/*
 * Carves a crater as a stack of horizontal layers whose outer ring shrinks linearly with height;
 * each ring is drawn from 900 points around a circle and its inside is filled with concentric
 * circles. Height and depth come from the constructor or, after reloading, from the tag keys that
 * the save method writes. Layers whose radius falls under a random minimum are left out, and at
 * most one chest with the crater loot table may appear in layer 1.
 */
package com.pixelmonmod.pixelmon.world.structure.ultraspace;

import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.init.registry.StructurePieceTypeRegistry;
import com.pixelmonmod.pixelmon.world.generation.loot.LootTableRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

public class CraterGeyserPiece extends StructurePiece {

    private final int height;
    private final int depth;

    public CraterGeyserPiece(int genDepth, BoundingBox boundingBox, int height, int depth) {
        super((StructurePieceType) StructurePieceTypeRegistry.CRATER_GEYSER.get(), genDepth, boundingBox);
        this.height = height;
        this.depth = depth;
    }

    public CraterGeyserPiece(CompoundTag tag) {
        super((StructurePieceType) StructurePieceTypeRegistry.CRATER_GEYSER.get(), tag);
        this.height = tag.m_128451_("height");
        this.depth = tag.m_128451_("depth");
    }

    /**
     * Writes the same two keys the tag constructor reads, so a reloaded piece draws the same
     * crater.
     */
    protected void m_183620_(StructurePieceSerializationContext context, CompoundTag tag) {
        tag.m_128405_("height", this.height);
        tag.m_128405_("depth", this.depth);
    }

    public void m_213694_(WorldGenLevel levelAccessor, StructureManager structureManager, ChunkGenerator generator, RandomSource random, BoundingBox boundingBox, ChunkPos chunkPos, BlockPos mutableLocation) {
        int originY = mutableLocation.m_123342_();
        int originZ = mutableLocation.m_123343_();
        int originX = mutableLocation.m_123341_();
        BlockPos.MutableBlockPos mutable = mutableLocation.m_122032_();
        // Integer halves: height 40 and depth 60 give 20 layers and a bottom radius of 30. A
        // height below 2 gives zero layers, so the loop never divides by zero.
        int maxHeight = this.height / 2;
        int maxRadius = this.depth / 2;

        // Point spacing along a ring is radius times 2π/900, which stays under one block until the
        // radius passes about 143.
        int numPoints = 900;

        int minRadius = RandomHelper.getRandomNumberBetween(10, 15);
        boolean spawnedChest = false;
        for (int y = 0; y < maxHeight; y++) {
            // The product is an int before the division, so with maxRadius 30 and maxHeight 20,
            // layer 11 gets 30*9/20 = 13.5.
            double radius = (double) (maxRadius * (maxHeight - y)) / maxHeight;
            // The radius only shrinks as y grows, so once a layer is skipped, every layer above it
            // is skipped too.
            if (radius < minRadius) continue;
            for (int i = 0; i < numPoints; i++) {
                double angle = 2 * Math.PI * i / numPoints; // Calculate the angle in radians
                double x = originX + (radius * Math.cos(angle));
                double z = originZ + (radius * Math.sin(angle));
                mutable.m_122169_(x, originY + y, z);
                BlockState state = Blocks.f_50543_.m_49966_();
                // Rings from layer 6 upward use a different block than the lower rings.
                if (y >= 6) {
                    state = Blocks.f_50494_.m_49966_();
                }
                levelAccessor.m_7731_(mutable, state, 2);
            }
            // Fills the layer with circles of whole-number radius below the ring radius; only
            // positions whose state is the tested block are changed.
            for (int radiusY = 0; radiusY < radius; radiusY++) {
                for (int i = 0; i < numPoints; i++) {
                    double angle = 2 * Math.PI * i / numPoints; // Calculate the angle in radians
                    double x = originX + (radiusY * Math.cos(angle));
                    double z = originZ + (radiusY * Math.sin(angle));
                    mutable.m_122169_(x, originY + y, z);
                    BlockState state = levelAccessor.m_8055_(mutable);
                    if (state.m_60713_(Blocks.f_50016_)) {
                        levelAccessor.m_6933_(mutable, y == 0 ? Blocks.f_50450_.m_49966_() : Blocks.f_49990_.m_49966_(), 0, 0);

                        // Each replaced position in layer 1 has a 0.001 chance, and the flag
                        // limits this call to one chest.
                        if (y == 1 && RandomHelper.getRandomChance(0.001f) && !spawnedChest) {
                            spawnedChest = true;
                            levelAccessor.m_7731_(mutable, Blocks.f_50087_.m_49966_(), 2);
                            RandomizableContainerBlockEntity.m_222766_(levelAccessor, random, mutable, LootTableRegistration.ULTRA_CRATER_GEYSER);
                        }
                    }
                }
            }
        }
    }
}
