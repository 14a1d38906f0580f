/*
 * Supplies the configured-feature key this sapling grows into: every call returns the key for
 * pixelmon:trees/ultra_elm, whatever the random source or the boolean flag.
 */
package com.pixelmonmod.pixelmon.blocks.trees;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.grower.AbstractTreeGrower;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public class UltraElmTree extends AbstractTreeGrower {
    /**
     * Built once at class load, so each growth call reuses this one location.
     */
    private static final ResourceLocation RESOURCE_LOCATION = ResourceLocationHelper.of("pixelmon", "trees/ultra_elm");

    @Override
    protected ResourceKey<ConfiguredFeature<?, ?>> m_213888_(RandomSource pRandom, boolean pLargeHive) {
        return ResourceKey.m_135785_(Registries.f_256911_, RESOURCE_LOCATION);
    }
}
