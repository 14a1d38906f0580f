/*
 * Builds a crater-shaped piece as a stack of rings centred on the generation position, each layer
 * narrower than the one below. The random constructor sizes the piece from a radius and a random
 * height. The NBT constructor rebuilds it from saved data, and the generate override reads those
 * sizes back through inherited fields. Each layer gets a wall ring, then the empty positions
 * inside it are filled, and on the second layer one of them may become a chest linked to
 * LOOT_TABLE.
 */
package com.pixelmonmod.pixelmon.world.structure.type.ultraspace;

import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.world.structure.PixelmonStructures;

import java.util.Random;

import net.minecraft.block.Blocks;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.LockableLootTileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.util.math.MutableBoundingBox;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.feature.structure.ScatteredStructurePiece;
import net.minecraft.world.gen.feature.structure.StructureManager;
import net.minecraft.world.gen.feature.template.TemplateManager;

public class CraterGeyserPiece extends ScatteredStructurePiece {

    private static final ResourceLocation LOOT_TABLE = ResourceLocationHelper.of("pixelmon", "chests/ultraspace/crater_geyser");

    public CraterGeyserPiece(Random random, int x, int z, int radius) {
        // Both horizontal sizes are twice the radius, and the vertical size is twice a
        // RandomHelper value between 20 and 40, so 30 gives 60; the base y is fixed at 64.
        super(PixelmonStructures.GEYSER, random, x, 64, z, radius * 2, RandomHelper.getRandomNumberBetween(20, 40) * 2, radius * 2);
    }

    public CraterGeyserPiece(TemplateManager templateManager, CompoundNBT nbt) {
        super(PixelmonStructures.GEYSER, nbt);
    }

    @Override
    public boolean func_230383_a_(ISeedReader level, StructureManager templateManager, ChunkGenerator generator, Random random, MutableBoundingBox box, ChunkPos pos, BlockPos blockPos) {
        int y = blockPos.func_177956_o();
        int z = blockPos.func_177952_p();
        int x = blockPos.func_177958_n();

        BlockPos.Mutable genPos = blockPos.func_239590_i_();
        // Both inherited sizes are halved, so a footprint of 40 gives maxRadius 20; the ring
        // radius starts there on layer 0 and shrinks toward zero.
        int maxHeight = field_202582_b / 2;
        int maxRadius = field_202583_c / 2;
        // A step of 0.4 degrees per sample keeps neighbouring samples within one block of each
        // other while the radius is below about 143.
        int points = 900;
        // This is chosen once per call, so every layer is compared against the same cut-off.
        int craterSize = RandomHelper.getRandomNumberBetween(10, 15);
        boolean chestGenerated = false;

        for (int yy = 0; yy < maxHeight; yy++) {
            // The crater narrows with each layer; stop building layers once it falls below the minimum size
            double radius = (double) (maxRadius * (maxHeight - yy)) / maxHeight;
            if (radius < craterSize) {
                continue;
            }

            // Outer wall ring of this layer
            for (int a = 0; a < points; a++) {
                double ang = 2 * Math.PI * a / points;
                genPos.func_189532_c((x + (radius * Math.cos(ang))), (y + yy), (z + (radius * Math.sin(ang))));
                // The lowest six layers use one wall block, and every higher layer uses another.
                level.func_180501_a(genPos, yy < 6 ? Blocks.field_196830_iD.func_176223_P() : Blocks.field_196836_iG.func_176223_P(), 2);
            }

            // Fill the air inside the ring, with a rare chance of a loot chest on the second layer
            for (int r = 0; r < radius; r++) {
                for (int a = 0; a < points; a++) {
                    double ang = 2 * Math.PI * a / points;
                    genPos.func_189532_c((x + (r * Math.cos(ang))), (y + yy), (z + (r * Math.sin(ang))));
                    // Only positions still matching this block are changed. This keeps the wall
                    // just placed, and it means a position reached again by another angle or r is
                    // filled and rolled for a chest only once.
                    if (level.func_180495_p(genPos).func_203425_a(Blocks.field_150350_a)) {
                        level.func_241211_a_(genPos, yy == 0 ? Blocks.field_196814_hQ.func_176223_P() : Blocks.field_150355_j.func_176223_P(), 0, 0);
                        // The 0.1% roll happens for each newly filled position on layer 1, before
                        // the flag is checked; chestGenerated limits the piece to one chest.
                        if (yy == 1 && RandomHelper.getRandomChance(0.001f) && !chestGenerated) {
                            chestGenerated = true;
                            level.func_180501_a(genPos, Blocks.field_150486_ae.func_176223_P(), 2);
                            LockableLootTileEntity.func_195479_a(level, random, genPos, LOOT_TABLE);
                        }
                    }
                }
            }
        }
        return true;
    }
}
