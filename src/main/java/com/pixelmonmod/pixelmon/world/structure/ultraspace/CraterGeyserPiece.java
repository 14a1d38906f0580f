/*
 * Builds a flat-topped cone of wall blocks with a filled interior, one horizontal layer at a time,
 * and saves its two size values so the piece can be rebuilt from a tag. The tag constructor and
 * m_183620_ share the "height" and "depth" keys, and m_213694_ halves them into a layer count and
 * a base radius. Each call to m_213694_ writes only inside the box it is given. Its random choices
 * come from a source seeded by the pivot position, so repeated calls over neighbouring boxes agree
 * on the shape and on where the single optional chest goes.
 */
package com.pixelmonmod.pixelmon.world.structure.ultraspace;

import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.init.registry.StructurePieceTypeRegistry;
import com.pixelmonmod.pixelmon.world.generation.loot.LootTableRegistration;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

public class CraterGeyserPiece extends StructurePiece {

    /**
     * Halved in m_213694_ to give the number of layers.
     */
    private final int height;
    /**
     * Halved in m_213694_ to give the radius of the bottom layer.
     */
    private final int depth;

    public CraterGeyserPiece(int genDepth, BoundingBox boundingBox, int height, int depth) {
        super(StructurePieceTypeRegistry.CRATER_GEYSER.get(), genDepth, boundingBox);
        this.height = height;
        this.depth = depth;
    }

    /**
     * Must read the same keys that m_183620_ writes, or a reloaded piece gets zero sizes.
     */
    public CraterGeyserPiece(CompoundTag tag) {
        super(StructurePieceTypeRegistry.CRATER_GEYSER.get(), tag);
        this.height = tag.m_128451_("height");
        this.depth = tag.m_128451_("depth");
    }

    @Override
    protected void m_183620_(StructurePieceSerializationContext context, CompoundTag tag) {
        tag.m_128405_("height", this.height);
        tag.m_128405_("depth", this.depth);
    }

    /**
     * Each layer first traces a ring of wall blocks at the layer's radius, then fills every
     * smaller ring, so the ring is already in place when the fill checks each position.
     */
    public void m_213694_(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator, RandomSource random, BoundingBox boundingBox, ChunkPos chunkPos, BlockPos pos) {
        int originY = pos.m_123342_();
        int originZ = pos.m_123343_();
        int originX = pos.m_123341_();
        BlockPos.MutableBlockPos mutablePos = pos.m_122032_();
        int maxHeight = this.height / 2;
        int maxRadius = this.depth / 2;
        // 900 angle steps per circle is far more than the blocks on even the widest ring, so
        // neighbouring angles land on the same block and a ring has no gaps; most writes repeat.
        int numPoints = 900;

        // A layer whose radius falls below this random floor of 10 to 15 gets neither a wall nor a
        // fill, so the top of the cone is cut off flat.
        // Seeded from the pivot so every chunk this piece overlaps sees the same random choices.
        RandomSource pieceRandom = RandomSource.m_216335_(pos.m_121878_());
        int minRadius = RandomHelper.useRandomForNumberBetween(pieceRandom, 10, 15);
        boolean chestPlaced = false;
        // Packed block positions; each distinct layer-1 position gets one chest roll even though
        // many angles hit it, so the 0.001 chance is per block rather than per sample point.
        Set<Long> visited = new HashSet<>();

        for (int h = 0; h < maxHeight; h++) {
            // The ring narrows with height; layers below the minimum radius are skipped
            double radius = (maxRadius * (maxHeight - h)) / ((double)maxHeight);
            if (radius < minRadius) continue;

            // Wall ring, using one block below layer 6 and another from layer 6 up, so the base of
            // the cone is a different band.
            for (int i = 0; i < numPoints; i++) {
                double angle = 2 * Math.PI * i / (double)numPoints;
                mutablePos.m_122169_(originX + radius * Math.cos(angle), originY + h, originZ + radius * Math.sin(angle));
                if (!boundingBox.m_71051_(mutablePos)) continue;

                level.m_7731_(mutablePos,
                        h < 6 ? Blocks.f_50543_.m_49966_() : Blocks.f_50494_.m_49966_(),
                        2);
            }

            // r takes whole numbers below the radius, so a radius of 13.5 fills rings 0 through 13
            // just inside the wall; layer 0 gets its own fill block and every higher layer shares
            // another.
            for (int r = 0; r < radius; r++) {
                for (int i = 0; i < numPoints; i++) {
                    double angle = 2 * Math.PI * i / (double) numPoints;
                    mutablePos.m_122169_(originX + r * Math.cos(angle), originY + h, originZ + r * Math.sin(angle));
                    // The conditions short-circuit in order: visited.add runs for every layer-1
                    // sample, and the roll is drawn only for a new position while no chest has
                    // been chosen. Because the roll ignores the bounding box, every call draws the
                    // same sequence and picks the same position, and only the call whose box holds
                    // it can place the chest.
                    boolean chestHere = h == 1 && visited.add(mutablePos.m_121878_()) && !chestPlaced && RandomHelper.getRandomChance(pieceRandom, 0.001f);
                    if (chestHere) chestPlaced = true;
                    if (boundingBox.m_71051_(mutablePos) && level.m_8055_(mutablePos).m_60713_(Blocks.f_50016_)) {
                        level.m_6933_(mutablePos,
                                h == 0 ? Blocks.f_50450_.m_49966_() : Blocks.f_49990_.m_49966_(),
                                0, 0);

                        // The chest can only replace a fill block on layer 1. A 0.1% chance per
                        // layer-1 block, capped at one chest, means a chest may not appear at all.
                        if (chestHere) {
                            level.m_7731_(mutablePos, Blocks.f_50087_.m_49966_(), 2);
                            // Loot is attached with the generation random rather than pieceRandom,
                            // so the chest contents are not tied to the pivot seed.
                            RandomizableContainerBlockEntity.m_222766_(level, random, mutablePos, LootTableRegistration.ULTRA_CRATER_GEYSER);
                        }
                    }
                }
            }
        }
    }
}
