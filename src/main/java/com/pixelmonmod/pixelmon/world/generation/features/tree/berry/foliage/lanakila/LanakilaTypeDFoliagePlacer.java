package com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.lanakila;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.world.generation.FoliageRegistration;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.AbstractBerryTreeFoliagePlacer;

import java.util.Collections;

import net.minecraft.core.BlockPos;

/**
 * Foliage shape for the type D Lanakila berry tree, given as fixed offsets handed to the parent
 * placer. The offsets run from y 3 down to y -11, so the canopy hangs mostly below the origin
 * rather than sitting above it.
 */
public class LanakilaTypeDFoliagePlacer extends AbstractBerryTreeFoliagePlacer {

    /**
     * The codec reference for {@link LanakilaTypeDFoliagePlacer}.
     */
    public static final Codec<LanakilaTypeDFoliagePlacer> CODEC = Codec.unit(LanakilaTypeDFoliagePlacer::new);

    /**
     * A foliage placer instance set up the specific positions for foliage.
     */
    public LanakilaTypeDFoliagePlacer() {
        // The 15 is passed alongside more than a hundred offsets, so it is a separate value from
        // the number of positions listed. Several offsets appear twice, for example (-1, -6, -1),
        // and a repeat adds no new block. Whether the parent accepts or skips a repeat is decided
        // there, not here.
        super(
            FoliageRegistration.LANAKILA_TYPE_D,
            15,                               //Maximum Foliage
            Collections.emptyList(),        //No Hanging Vine Block positions
            new BlockPos( 0, 3,  0),        //Top Blocks
            new BlockPos( 0, 2,  0),        //Top Second Layer
            new BlockPos( 0, 1,  0),        //Top Blocks 2
            new BlockPos( 0, 0,  0),        //Top bottom 5
            new BlockPos( 1, 0,  0),        //Top bottom 5
            new BlockPos(-1, 0,  0),        //Top bottom 5
            new BlockPos( 0, 0,  1),        //Top bottom 5
            new BlockPos( 0, 0,  -1),       //Top bottom 5
            new BlockPos(-1, 0,  1),        //Top bottom 5
            new BlockPos( 1, -1, 0),        //Bottom X
            new BlockPos(-1, -1, 0),        //Bottom X
            new BlockPos( 0, -1,  1),       //Bottom Z
            new BlockPos( 0, -1,  -1),       //Bottom Z
            new BlockPos(-1, -1,  -1),       //Bottom corner
            new BlockPos( 2, -2, 0),        //Middle 2nd layer
            new BlockPos(-2, -2, 0),        //Middle 2nd layer
            new BlockPos( 0, -2,  2),       //Middle 2nd layer
            new BlockPos( 0, -2,  -2),       //Middle 2nd layer
            new BlockPos( 1, -2,  1),       //Middle 2nd layer gap
            new BlockPos(-1, -2,  -1),       //Middle 2nd layer gap
            new BlockPos( 1, -2,  -1),       //Middle 2nd layer gap
            new BlockPos(-1, -2,  1),       //Middle 2nd layer gap
            new BlockPos( 1, -3, 0),        //Middle 3rd layer
            new BlockPos(-1, -3, 0),        //Middle 3rd layer
            new BlockPos( 1, -3,  1),       //Middle 3rd layer
            new BlockPos( 1, -3,  -1),       //Middle 3rd layer
            new BlockPos( 2, -4, 0),        //Middle 4th layer
            new BlockPos(-2, -4, 0),        //Middle 4th layer
            new BlockPos( 0, -4,  1),       //Middle 4th layer
            new BlockPos( 0, -4,  -1),       //Middle 4th layer
            new BlockPos( -1, -4,  1),       //Middle 4th layer gap
            new BlockPos(-2, -4, 2),        //Middle 4th layer
            new BlockPos(1, -4, 2),        //Middle 4th layer
            new BlockPos( -1, -4,  -1),       //Middle 4th layer gap
            new BlockPos( -1, -4,  -2),       //Middle 4th layer gap
            new BlockPos( -2, -4,  -2),       //Middle 4th layer corner
            new BlockPos( 0, -5,  2),       //Bottom 5th layer
            new BlockPos( 0, -5,  -2),       //Bottom 5th layer
            new BlockPos( 0, -5,  -3),       //Bottom 5th layer
            new BlockPos( -1, -5,  1),       //Bottom 5th layer gap
            new BlockPos(1, -5, 1),        //Bottom 5th layer gap
            new BlockPos( 1, -5,  -1),       //Middle 5th layer gap
            new BlockPos( -2, -5,  -1),       //Middle 5th layer corner
            new BlockPos( 1, -6, 0),        //Bottom 6th layer
            new BlockPos(-1, -6, 0),        //Bottom 6th layer
            new BlockPos( -1, -6,  -1),       //Bottom 6th layer gap
            new BlockPos( -2, -6, 0),        //Bottom 6th layer
            new BlockPos( 2, -6, 0),        //Bottom 6th layer
            new BlockPos(3, -6, 1),        //Bottom 6th layer
            new BlockPos(3, -6, -1),        //Bottom 6th layer
            new BlockPos( 2, -6,  2),       //Bottom 6th layer corner
            new BlockPos( 1, -6, 2),        //Bottom 6th layer gap
            new BlockPos( 1, -6,  3),       //Bottom 6th layer
            new BlockPos(0, -6, 4),        //Bottom 6th layer
            new BlockPos( -1, -6,  2),       //Bottom 6th layer gap
            new BlockPos( -2, -6, 1),        //Bottom 6th layer
            new BlockPos( -1, -6,  -1),       //Bottom 6th layer gap
            new BlockPos( 1, -6, -2),       //Bottom 6th layer gap
            new BlockPos( 3, -7, 0),        //Bottom 7th layer
            new BlockPos( 4, -7, 0),        //Bottom 7th layer
            new BlockPos( -3, -7, 0),        //Bottom 7th layer
            new BlockPos( -3, -7, 1),        //Bottom 7th layer gap
            new BlockPos( -3, -7,  -2),       //Bottom 7th layer corner
            new BlockPos( 3, -7, 2),        //Bottom 7th layer
            new BlockPos( 2, -7,  3),       //Bottom 7th layer
            new BlockPos( 2, -7,  1),       //Bottom 7th layer
            new BlockPos( 2, -7,  -1),       //Bottom 7th layer
            new BlockPos( 2, -7,  -3),       //Bottom 7th layer
            new BlockPos( 1, -7,  1),       //Bottom 7th layer
            new BlockPos( 1, -7,  -1),       //Bottom 7th layer
            new BlockPos(0, -7, 2),        //Bottom 7th layer
            new BlockPos(0, -7, 1),        //Bottom 7th layer
            new BlockPos(0, -7, -1),        //Bottom 7th layer
            new BlockPos(0, -7, -2),        //Bottom 7th layer
            new BlockPos( -1, -7,  3),       //Bottom 7th layer
            new BlockPos( -1, -7,  1),       //Bottom 7th layer
            new BlockPos( -1, -7,  -1),       //Bottom 7th layer
            new BlockPos( -1, -7,  -2),       //Bottom 7th layer
            new BlockPos( -2, -7,  2),       //Bottom 7th layer
            new BlockPos( -2, -7,  -1),       //Bottom 7th layer

            new BlockPos( 3, -8,  2),       //Bottom 8th layer
            new BlockPos( 3, -8,  0),       //Bottom 8th layer
            new BlockPos( 3, -8,  -2),       //Bottom 8th layer
            new BlockPos( 2, -8,  1),       //Bottom 8th layer
            new BlockPos( 2, -8,  0),       //Bottom 8th layer
            new BlockPos( 2, -8,  -1),       //Bottom 8th layer
            new BlockPos( 1, -8, 2),        //Bottom 8th layer
            new BlockPos( 1, -8,  1),       //Bottom 8th layer
            new BlockPos( 1, -8,  -1),       //Bottom 8th layer
            new BlockPos( 1, -8,  -2),       //Bottom 8th layer
            new BlockPos(0, -8, 3),        //Bottom 8th layer
            new BlockPos(0, -8, -3),        //Bottom 8th layer
            new BlockPos(0, -8, -4),        //Bottom 8th layer
            new BlockPos( -1, -8,  4),       //Bottom 8th layer
            new BlockPos( -1, -8,  2),       //Bottom 8th layer
            new BlockPos( -1, -8,  1),       //Bottom 8th layer
            new BlockPos( -1, -8,  0),       //Bottom 8th layer
            new BlockPos( -1, -8,  -1),       //Bottom 8th layer
            new BlockPos( -1, -8,  -2),       //Bottom 8th layer
            new BlockPos( -2, -8,  3),       //Bottom 8th layer
            new BlockPos( -2, -8,  1),       //Bottom 8th layer
            new BlockPos( -2, -8,  0),       //Bottom 8th layer
            new BlockPos( -2, -8,  -2),       //Bottom 8th layer
            new BlockPos( -2, -8,  -3),       //Bottom 8th layer
            new BlockPos( -3, -8,  2),       //Bottom 8th layer
            new BlockPos( -3, -8,  -1),       //Bottom 8th layer
            new BlockPos( -4, -8,  1),       //Bottom 8th layer

            new BlockPos( 1, -9,  1),       //Bottom 9th layer
            new BlockPos( 1, -9,  -1),       //Bottom 9th layer
            new BlockPos( 2, -9,  -1),       //Bottom 9th layer
            new BlockPos(0, -9, -1),        //Bottom 9th layer
            new BlockPos( -1, -9,  1),       //Bottom 9th layer
            new BlockPos( -1, -9,  -1),       //Bottom 9th layer
            new BlockPos(0, -9, -2),        //Bottom 9th layer
            new BlockPos(0, -10, -1),        //Bottom 10th layer
            new BlockPos(0, -10, 1),        //Bottom 10th layer
            new BlockPos(-1, -10, 0),        //Bottom 10th layer
            new BlockPos(1, -10, 0),        //Bottom 10th layer

            new BlockPos( -1, -11, 0)        //Bottom 11th layer

        );
    }
}
