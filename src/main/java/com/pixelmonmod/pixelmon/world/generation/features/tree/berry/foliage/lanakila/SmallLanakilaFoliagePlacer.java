package com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.lanakila;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.world.generation.FoliageRegistration;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.AbstractBerryTreeFoliagePlacer;

import java.util.Collections;

import net.minecraft.core.BlockPos;

/**
 * Foliage shape for the small Lanakila tree, with offsets reaching from y 2 down to y -10. This
 * class registers under LANAKILA_SIMPLE_2, so the registry name does not follow the class name.
 */
public class SmallLanakilaFoliagePlacer extends AbstractBerryTreeFoliagePlacer {

    /**
     * The codec reference for {@link SmallLanakilaFoliagePlacer}.
     */
    public static final Codec<SmallLanakilaFoliagePlacer> CODEC = Codec.unit(SmallLanakilaFoliagePlacer::new);

    /**
     * A foliage placer instance set up the specific positions for foliage.
     */
    public SmallLanakilaFoliagePlacer() {
        // (0, 0, 0) and (1, 0, 1) are each listed twice, so the shape has fewer distinct blocks
        // than entries. The 13 passed here is separate from the count of listed positions.
        super(
            FoliageRegistration.LANAKILA_SIMPLE_2,
            13,                               //Maximum Foliage
            Collections.emptyList(),        //No Hanging Vine Block positions
            new BlockPos( 0, 2,  0),        //Top Blocks
            new BlockPos( 0, 1,  0),        //Top Second Layer
            new BlockPos(0, 0,  0),        //Top bottom 4
            new BlockPos(1, 0, 1),        //Top bottom 4
            new BlockPos(0, 0,  0),        //Top bottom 4
            new BlockPos(1, 0, 1),        //Top bottom 4
            new BlockPos( -1, -1,  0),       //Middle 1st layer
            new BlockPos( 1, -2,  0),       //Middle 2nd layer
            new BlockPos(-1, -2, 0),        //Middle 2nd layer
            new BlockPos(0, -2, 1),        //Middle 2nd layer gap
            new BlockPos(0, -2, -1),       //Middle 2nd layer gap
            new BlockPos(0, -3, 1),        //Middle 3rd layer
            new BlockPos(-1, -3, 1),       //Middle 3rd layer
            new BlockPos(1, -3, -1),       //Middle 3rd layer
            new BlockPos(1, -4, 0),       //Middle 4th layer
            new BlockPos(1, -5, 0),       //Middle 5th layer
            new BlockPos( -1, -5,  0),       //Middle 5th layer gap
            new BlockPos( 0, -5,  1),       //Middle 5th layer gap
            new BlockPos(0, -5, -1),       //Middle 5th layer gap
            new BlockPos(1, -5, 1),        //Middle 5th layer gap
            new BlockPos( -1, -5,  -1),       //Middle 5th layer gap
            new BlockPos( 2, -5,  0),       //Middle 5th layer gap
            new BlockPos( 2, -5, -1),       //Middle 5th layer gap
            new BlockPos( 0, -6, 1),       //Middle 6th layer gap
            new BlockPos( 0, -6, 2),       //Middle 6th layer gap
            new BlockPos( 0, -6, -1),       //Middle 6th layer gap
            new BlockPos( 0, -6, -2),       //Middle 6th layer gap
            new BlockPos( -1, -6,  0),       //Middle 6th layer gap
            new BlockPos( -2, -6,  0),       //Middle 6th layer gap
            new BlockPos( -1, -6,  1),       //Middle 6th layer gap
            new BlockPos( -1, -6,  -1),       //Middle 6th layer gap
            new BlockPos( 1, -6,  -1),       //Middle 6th layer gap
            new BlockPos( 1, -7,  0),       //Middle 7th layer gap
            new BlockPos( 1, -8,  0),       //Middle 8th layer gap
            new BlockPos( -1, -8,  0),       //Middle 8th layer gap
            new BlockPos( 0, -8,  1),       //Middle 8th layer gap
            new BlockPos( 0, -8,  -1),       //Middle 8th layer gap
            new BlockPos( 1, -8,  1),       //Middle 8th layer gap
            new BlockPos( -1, -8,  -1),       //Middle 8th layer gap
            new BlockPos( 1, -8,  -1),       //Middle 8th layer gap
            new BlockPos( -2, -8,  0),       //Middle 8th layer gap
            new BlockPos( 2, -8,  0),       //Middle 8th layer gap
            new BlockPos( 0, -8,  2),       //Middle 8th layer gap
            new BlockPos( 0, -8,  -2),       //Middle 8th layer gap
            new BlockPos( 2, -8,  1),       //Middle 8th layer gap
            new BlockPos( -2, -8,  1),       //Middle 8th layer gap
            new BlockPos( 1, -9,  0),       //Middle 9th layer gap
            new BlockPos( 0, -9,  1),       //Middle 9th layer gap
            new BlockPos( 0, -9,  -1),       //Middle 9th layer gap
            new BlockPos( -1, -9,  -1),       //Middle 9th layer gap
            new BlockPos( 0, -10,  -1)       //Middle 10th layer gap
        );
    }
}
