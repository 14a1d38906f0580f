/*
 * Binds one berry type to a tree grower; every growth asks that type for its configured feature.
 */
package com.pixelmonmod.pixelmon.world.generation.features.tree.berry;

import com.pixelmonmod.pixelmon.enums.BerryType;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.grower.AbstractTreeGrower;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public class BerryTree extends AbstractTreeGrower {

    private final BerryType berryType;

    public BerryTree(BerryType berryType) {
        this.berryType = berryType;
    }

    /**
     * Ignores both arguments, so repeated growths of one grower never vary in feature.
     */
    @Nullable
    @Override
    protected ResourceKey<ConfiguredFeature<?, ?>> m_213888_(RandomSource p_225546_1_, boolean p_225546_2_) {
        return berryType.getFeature();
    }
}
