/*
 * Places a Poké chest on the ground during world generation, but only while the PokéLoot config
 * allows normal chests. If so, placement goes through the shared surface helper with a single try.
 */
package com.pixelmonmod.pixelmon.world.generation.features;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.init.registry.BlockRegistration;

import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/**
 * A Poké loot chest on the ground, when the PokéLoot config lets normal chests spawn.
 */
public class PokeChestFeature extends Feature<NoneFeatureConfiguration> {

    public PokeChestFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        // Returning false here reports that nothing was placed.
        if (!PixelmonConfigProxy.getSpawningPokeLoot().isSpawnNormal()) {
            return false;
        }
        // With one try, only one random column of the origin's chunk is tested, where the ground
        // must be grass or dirt with free space above; otherwise false, and there is no retry.
        return SurfaceOre.placeOnGround(context.m_159774_(), context.m_225041_(), context.m_159777_(), BlockRegistration.POKE_CHEST.get().m_49966_(), 1);
    }
}
