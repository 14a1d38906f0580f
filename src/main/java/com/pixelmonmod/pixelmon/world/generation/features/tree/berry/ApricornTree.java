/*
 * Binds one apricorn type to a tree grower, so growing from it always yields the configured
 * feature that type reports.
 */
package com.pixelmonmod.pixelmon.world.generation.features.tree.berry;

import com.pixelmonmod.pixelmon.enums.items.ApricornType;

import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.grower.AbstractTreeGrower;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

import org.jetbrains.annotations.Nullable;

public class ApricornTree extends AbstractTreeGrower {

    private final ApricornType apricornType;

    public ApricornTree(ApricornType apricornType) {
        this.apricornType = apricornType;
    }

    /**
     * The random source and flag are ignored; the choice rests only on the stored type.
     */
    @Nullable
    @Override
    protected ResourceKey<ConfiguredFeature<?, ?>> m_213888_(RandomSource p_222910_, boolean p_222911_) {
        return apricornType.getFeature();
    }
}
