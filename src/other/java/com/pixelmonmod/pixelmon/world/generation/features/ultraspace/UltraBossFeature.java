/*
 * Generates a rare spherical clearing with a fixed leaf and egg structure at its centre. m_142674_
 * unpacks the placement context into place, which gives up early unless a small RandomHelper
 * chance passes. When it passes, place walks every cell of a sphere of random radius, clears or
 * decorates each cell according to the block beneath it, and then writes leaves and one egg block
 * at fixed heights. A single MutableBlockPos is reused for every write.
 */
package com.pixelmonmod.pixelmon.world.generation.features.ultraspace;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.blocks.PokemonEggBlock;
import com.pixelmonmod.pixelmon.init.registry.BlockRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class UltraBossFeature extends Feature<NoneFeatureConfiguration>
{
    public UltraBossFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context)
    {
        // Passes the context's getters in the order place declares its parameters; place never
        // reads the config.
        return place(context.m_159774_(), context.m_159775_(), context.m_225041_(), context.m_159777_(), context.m_159778_());
    }

    public boolean place(WorldGenLevel level, ChunkGenerator generator, RandomSource random, BlockPos pos, NoneFeatureConfiguration config) {
        // Assuming getRandomChance(p) succeeds with probability p, only about 1 call in 400 goes
        // on to change any blocks.
        if (!RandomHelper.getRandomChance(0.0025f))
            return false;

        // The radius sets both the size of the cube scanned and the sphere cut from it. At radius
        // 15 the loops visit 31 values on each axis, about 29,800 cells.
        int radius = RandomHelper.getRandomNumberBetween(15, 20);

        BlockPos.MutableBlockPos mutableBlockPos = new BlockPos.MutableBlockPos();

        for (double x = -radius; x <= radius; x++) {
            for (double y = -radius; y <= radius; y++) {
                for (double z = -radius; z <= radius; z++) {
                    // A cell is inside the sphere when its Euclidean distance from the centre is
                    // at most radius. For example, (9, 12, 0) has distance 15 and is kept at
                    // radius 15.
                    double distance = Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2) + Math.pow(z, 2));
                    if (distance <= radius) {
                        // x and z are offset by pos, but y is the loop value itself, so the
                        // sphere's vertical centre is at y 0 rather than at pos's own height.
                        mutableBlockPos.m_122169_(pos.m_123341_() + x, y, pos.m_123343_() + z);

                        // Cells that already hold Blocks.f_50752_ are left alone.
                        if (level.m_8055_(mutableBlockPos).m_60713_(Blocks.f_50752_))
                            continue;

                        // Cells resting on Blocks.f_50752_ first get f_50016_ and may then be
                        // decorated. Under the assumed probabilities, the f_50599_ branch runs 10%
                        // of the time. Within it, the flower follows in 0.1 × 0.4 = 4% of cells
                        // and fallen leaves in 0.1 × 0.6 × 0.3 = 1.8%.
                        if (level.m_8055_(mutableBlockPos.m_7495_()).m_60713_(Blocks.f_50752_)) {
                            m_5974_(level, mutableBlockPos, Blocks.f_50016_.m_49966_());

                            if (RandomHelper.getRandomChance(0.1)) {
                                m_5974_(level, mutableBlockPos, Blocks.f_50599_.m_49966_());

                                if (RandomHelper.getRandomChance(0.4))
                                    m_5974_(level, mutableBlockPos, BlockRegistration.ULTRA_FOREST_FLOWER.get().m_49966_());
                                else if (RandomHelper.getRandomChance(0.3)) {
                                    m_5974_(level, mutableBlockPos, BlockRegistration.ULTRA_FOREST_FALLEN_LEAVES.get().m_49966_());
                                }
                            } else if (RandomHelper.getRandomChance(0.1)) {
                                m_5974_(level, mutableBlockPos, BlockRegistration.ULTRA_ELM_LEAVES.get().m_49966_());
                            } else if (RandomHelper.getRandomChance(0.1)) {
                                m_5974_(level, mutableBlockPos, Blocks.f_50546_.m_49966_());
                            }
                        } else
                            m_5974_(level, mutableBlockPos, Blocks.f_50016_.m_49966_());
                    }
                }
            }
        }

        // m_122178_ returns the same mutable position, so each write reuses it. The structure uses
        // the fixed absolute y values 4 and 5, matching how the loop above treats y. This layer
        // puts seven elm leaves around pos's column.
        m_5974_(level, mutableBlockPos.m_122178_(pos.m_123341_(), 4, pos.m_123343_()), BlockRegistration.ULTRA_ELM_LEAVES.get().m_49966_());
        m_5974_(level, mutableBlockPos.m_122178_(pos.m_123341_() + 1, 4, pos.m_123343_()), BlockRegistration.ULTRA_ELM_LEAVES.get().m_49966_());
        m_5974_(level, mutableBlockPos.m_122178_(pos.m_123341_() + 1, 4, pos.m_123343_() + 1), BlockRegistration.ULTRA_ELM_LEAVES.get().m_49966_());
        m_5974_(level, mutableBlockPos.m_122178_(pos.m_123341_() + 1, 4, pos.m_123343_() - 1), BlockRegistration.ULTRA_ELM_LEAVES.get().m_49966_());
        m_5974_(level, mutableBlockPos.m_122178_(pos.m_123341_() - 1, 4, pos.m_123343_() + 1), BlockRegistration.ULTRA_ELM_LEAVES.get().m_49966_());
        m_5974_(level, mutableBlockPos.m_122178_(pos.m_123341_() - 1, 4, pos.m_123343_() - 1), BlockRegistration.ULTRA_ELM_LEAVES.get().m_49966_());
        m_5974_(level, mutableBlockPos.m_122178_(pos.m_123341_(), 4, pos.m_123343_() + 1), BlockRegistration.ULTRA_ELM_LEAVES.get().m_49966_());


        // The y 5 ring covers the x ±2 and z ±2 edges, plus a few of the cells next to the centre.
        m_5974_(level, mutableBlockPos.m_122178_(pos.m_123341_() - 2, 5, pos.m_123343_()), BlockRegistration.ULTRA_ELM_LEAVES.get().m_49966_());
        m_5974_(level, mutableBlockPos.m_122178_(pos.m_123341_() - 2, 5, pos.m_123343_() + 1), BlockRegistration.ULTRA_ELM_LEAVES.get().m_49966_());
        m_5974_(level, mutableBlockPos.m_122178_(pos.m_123341_() - 2, 5, pos.m_123343_() - 1), BlockRegistration.ULTRA_ELM_LEAVES.get().m_49966_());
        m_5974_(level, mutableBlockPos.m_122178_(pos.m_123341_() + 2, 5, pos.m_123343_()), BlockRegistration.ULTRA_ELM_LEAVES.get().m_49966_());
        m_5974_(level, mutableBlockPos.m_122178_(pos.m_123341_() + 2, 5, pos.m_123343_() + 1), BlockRegistration.ULTRA_ELM_LEAVES.get().m_49966_());
        m_5974_(level, mutableBlockPos.m_122178_(pos.m_123341_() + 2, 5, pos.m_123343_() - 1), BlockRegistration.ULTRA_ELM_LEAVES.get().m_49966_());

        m_5974_(level, mutableBlockPos.m_122178_(pos.m_123341_() + 1, 5, pos.m_123343_() - 2), BlockRegistration.ULTRA_ELM_LEAVES.get().m_49966_());
        m_5974_(level, mutableBlockPos.m_122178_(pos.m_123341_() + 1, 5, pos.m_123343_() + 1), BlockRegistration.ULTRA_ELM_LEAVES.get().m_49966_());
        m_5974_(level, mutableBlockPos.m_122178_(pos.m_123341_() - 1, 5, pos.m_123343_() + 1), BlockRegistration.ULTRA_ELM_LEAVES.get().m_49966_());
        m_5974_(level, mutableBlockPos.m_122178_(pos.m_123341_(), 5, pos.m_123343_() + 2), BlockRegistration.ULTRA_ELM_LEAVES.get().m_49966_());
        m_5974_(level, mutableBlockPos.m_122178_(pos.m_123341_(), 5, pos.m_123343_() - 2), BlockRegistration.ULTRA_ELM_LEAVES.get().m_49966_());
        // The centre at y 5 gets the egg block with its EGG property set to 3, and place then
        // reports success.
        m_5974_(level, mutableBlockPos.m_122178_(pos.m_123341_(), 5, pos.m_123343_()), BlockRegistration.POKEMON_EGG.get().m_49966_().m_61124_(PokemonEggBlock.EGG, 3));

        return true;
    }
}
