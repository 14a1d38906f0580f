package com.pixelmonmod.pixelmon.world.generation.features;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.init.registry.BlockRegistration;

import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;

/**
 * Moon stone ore on the surface of a chunk; the ore configuration's size is the number of tries.
 */
public class MoonStoneOreFeature extends Feature<OreConfiguration> {

    public MoonStoneOreFeature(Codec<OreConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<OreConfiguration> context) {
        // Unlike the fire and leaf stones, the count is not random; every chunk gets the
        // configured number of tries.
        return SurfaceOre.place(context.m_159774_(), context.m_225041_(), context.m_159777_(), BlockRegistration.MOON_STONE_ORE.get().m_49966_(), context.m_159778_().f_67839_);
    }
}
