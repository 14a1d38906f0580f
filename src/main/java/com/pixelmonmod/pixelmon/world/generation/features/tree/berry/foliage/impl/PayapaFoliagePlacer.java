package com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.impl;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.world.generation.FoliageRegistration;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.AbstractBerryTreeFoliagePlacer;

import java.util.Arrays;

import net.minecraft.core.BlockPos;

/**
 * Leaf shape of the Payapa Berry tree: two full leaf layers around the trunk top and one leaf block
 * above.
 */
public class PayapaFoliagePlacer extends AbstractBerryTreeFoliagePlacer {

    /**
     * The placer has no settings, so the codec always yields a new default instance and writes
     * nothing.
     */
    public static final Codec<PayapaFoliagePlacer> CODEC = Codec.unit(PayapaFoliagePlacer::new);

    public PayapaFoliagePlacer() {
        super(
            FoliageRegistration.PAYAPA,
            3,
            Arrays.asList(0, -1),
            new BlockPos(0, 1, 0));
    }
}
