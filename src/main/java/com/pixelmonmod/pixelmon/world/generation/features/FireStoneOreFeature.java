/*
 * Places fire stone ore near the feature origin by passing the level, random source, origin and
 * the ore's default state to SurfaceOre.place.
 */
package com.pixelmonmod.pixelmon.world.generation.features;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.init.registry.BlockRegistration;

import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/**
 * Fire stone ore on the surface of a chunk, one or two per chunk.
 */
public class FireStoneOreFeature extends Feature<NoneFeatureConfiguration> {

    public FireStoneOreFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        // 1 + m_188503_(2) gives 1 or 2. It is drawn from the same random source that SurfaceOre
        // receives, so the amount varies from chunk to chunk.
        return SurfaceOre.place(context.m_159774_(), context.m_225041_(), context.m_159777_(), BlockRegistration.FIRE_STONE_ORE.get().m_49966_(), 1 + context.m_225041_().m_188503_(2));
    }
}
