package com.pixelmonmod.pixelmon.world.generation.features;

import com.mojang.serialization.Codec;

import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;

/**
 * The ore of its configuration on the surface of one category of biomes (those it is added to).
 */
public class SurfaceCategoryOreFeature extends Feature<SurfaceCategoryFeatureConfig> {

    public SurfaceCategoryOreFeature(Codec<SurfaceCategoryFeatureConfig> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<SurfaceCategoryFeatureConfig> context) {
        SurfaceCategoryFeatureConfig config = context.m_159778_();
        // The state and count go through unchanged; which biomes get it is decided where the
        // feature is added.
        return SurfaceOre.place(context.m_159774_(), context.m_225041_(), context.m_159777_(), config.state, config.count);
    }
}
