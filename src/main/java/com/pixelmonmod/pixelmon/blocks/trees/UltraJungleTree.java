/*
 * Gives a sapling grower with a large and a single growth path one tree feature for both. The mega
 * method and the single-sapling method each return the key for pixelmon:trees/ultra_jungle in the
 * configured-feature registry.
 */
package com.pixelmonmod.pixelmon.blocks.trees;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.grower.AbstractMegaTreeGrower;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

import org.jetbrains.annotations.Nullable;

public class UltraJungleTree extends AbstractMegaTreeGrower {
    private static final ResourceLocation RESOURCE_LOCATION = ResourceLocationHelper.of("pixelmon", "trees/ultra_jungle");

    /**
     * Mega path: it ignores the random source, so the large form never varies.
     */
    @Override
    protected ResourceKey<ConfiguredFeature<?, ?>> m_213566_(RandomSource pRandom) {
        return ResourceKey.m_135785_(Registries.f_256911_, RESOURCE_LOCATION);
    }

    /**
     * Single-sapling path: the parent's contract allows null, yet this one never returns null.
     */
    @Override
    protected @Nullable ResourceKey<ConfiguredFeature<?, ?>> m_213888_(RandomSource pRandom, boolean pLargeHive) {
        return ResourceKey.m_135785_(Registries.f_256911_, RESOURCE_LOCATION);
    }
}
