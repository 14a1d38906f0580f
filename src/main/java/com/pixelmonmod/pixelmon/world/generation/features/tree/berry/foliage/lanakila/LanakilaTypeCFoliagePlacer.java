/*
 * Fixes one leaf shape under the LANAKILA_TYPE_C entry; the other two Lanakila placers pass the
 * identical shape under their own entries.
 */
package com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.lanakila;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.world.generation.FoliageRegistration;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.foliage.AbstractBerryTreeFoliagePlacer;

import java.util.Collections;

import net.minecraft.core.BlockPos;

/**
 * Leaf shape of the Lanakila tree (LanakilaTypeC): a narrow crown of single leaf blocks around the
 * trunk top.
 */
public class LanakilaTypeCFoliagePlacer extends AbstractBerryTreeFoliagePlacer {

    /**
     * Stores no fields: decoding just calls the constructor, where the whole shape is fixed.
     */
    public static final Codec<LanakilaTypeCFoliagePlacer> CODEC = Codec.unit(LanakilaTypeCFoliagePlacer::new);

    public LanakilaTypeCFoliagePlacer() {
        // An empty list where the berry placers pass (0, -1), then seven offsets: one up, four
        // sideways at the same height and two opposite diagonals one level down.
        super(
            FoliageRegistration.LANAKILA_TYPE_C,
            4,
            Collections.emptyList(),
            new BlockPos(0, 1, 0),
            new BlockPos(1, 0, 0),
            new BlockPos(-1, 0, 0),
            new BlockPos(0, 0, 1),
            new BlockPos(0, 0, -1),
            new BlockPos(1, -1, 1),
            new BlockPos(-1, -1, -1));
    }
}
