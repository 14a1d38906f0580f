/*
 * Supplies the configured-feature key this sapling grows into: every call returns the key for
 * pixelmon:trees/ginkgo, whatever the random source or the boolean flag.
 */
package com.pixelmonmod.pixelmon.blocks.trees;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.grower.AbstractTreeGrower;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public class UltraGinkgoTree extends AbstractTreeGrower {
    /**
     * The path is trees/ginkgo, with no ultra_ prefix; it is built once at class load and reused.
     */
    private static final ResourceLocation RESOURCE_LOCATION = ResourceLocationHelper.of("pixelmon", "trees/ginkgo");

    @Override
    protected ResourceKey<ConfiguredFeature<?, ?>> m_213888_(RandomSource pRandom, boolean pLargeHive) {
        return ResourceKey.m_135785_(Registries.f_256911_, RESOURCE_LOCATION);
    }
}
