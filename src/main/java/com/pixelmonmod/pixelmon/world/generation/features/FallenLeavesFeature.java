/*
 * Places the default state of ULTRA_FOREST_FALLEN_LEAVES on the ground around the feature origin
 * by handing the level, random source and origin to SurfaceOre.placeOnGround.
 */
package com.pixelmonmod.pixelmon.world.generation.features;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.init.registry.BlockRegistration;

import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/**
 * Patches of fallen leaves on the ground of the Ultra Forest.
 */
public class FallenLeavesFeature extends Feature<NoneFeatureConfiguration> {

    public FallenLeavesFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        // The last argument here is 8, against 3 for Gracidea and 1 for Max Mushrooms. Whatever
        // placeOnGround returns becomes this feature's result.
        return SurfaceOre.placeOnGround(context.m_159774_(), context.m_225041_(), context.m_159777_(), BlockRegistration.ULTRA_FOREST_FALLEN_LEAVES.get().m_49966_(), 8);
    }
}
