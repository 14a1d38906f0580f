package com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.world.generation.FoliageRegistration;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.AbstractBerryTreeFoliagePlacer;

import java.util.Arrays;

import net.minecraft.core.BlockPos;

/**
 * Leaf shape of the Shuca Berry tree: two full leaf layers around the trunk top and one leaf block
 * above.
 */
public class ShucaFoliagePlacer extends AbstractBerryTreeFoliagePlacer {

    /**
     * Codec.unit stores no fields; each decode builds a fresh placer through this constructor.
     */
    public static final Codec<ShucaFoliagePlacer> CODEC = Codec.unit(ShucaFoliagePlacer::new);

    /**
     * Same shape arguments as every other berry placer; only the registration entry differs.
     */
    public ShucaFoliagePlacer() {
        super(
            FoliageRegistration.SHUCA,
            3,
            Arrays.asList(0, -1),
            new BlockPos(0, 1, 0));
    }
}
