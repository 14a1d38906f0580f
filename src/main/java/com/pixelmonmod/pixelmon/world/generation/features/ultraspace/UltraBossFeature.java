/*
 * Rarely (0.25% of calls) carves a sphere of radius between 15 and 20 around the origin's column,
 * decorating cells that rest on one block type. It then writes two flat layers of leaves at fixed
 * heights 4 and 5, with an egg block at the centre of the upper one. The placement entry point
 * unpacks its context into place, which does all the work and reuses one mutable position for
 * every write.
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

public class UltraBossFeature extends Feature<NoneFeatureConfiguration> {
    public UltraBossFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        return this.place(context.m_159774_(), context.m_159775_(), context.m_225041_(), context.m_159777_(), context.m_159778_());
    }

    public boolean place(WorldGenLevel level, ChunkGenerator generator, RandomSource random, BlockPos pos, NoneFeatureConfiguration config) {

        if(!RandomHelper.getRandomChance(random, 0.0025F)) return false;

        //Hollow out a sphere, decorating the blocks that rest on the floor

        var radius = RandomHelper.useRandomForNumberBetween(random, 15, 20);
        var nextPos = new BlockPos.MutableBlockPos();
        // The loops walk the whole cube from -radius to radius on each axis and keep only cells
        // whose Euclidean distance from the centre is at most radius. With radius 15, that is 31^3
        // = 29,791 cells tested.
        for(double x = -radius; x <= radius; x++) {
            for(double y = -radius; y <= radius; y++) {
                for(double z = -radius; z <= radius; z++) {
                    var sqrt = Math.sqrt(Math.pow(x,2) + Math.pow(y,2) + Math.pow(z,2));
                    if(sqrt <= radius){
                        // x and z are offset from the origin but y is used as it stands, so the
                        // sphere is centred at height 0 in the origin's column, not at the
                        // origin's own height. set floors the double coordinates.
                        nextPos.m_122169_(pos.m_123341_() + x,y, pos.m_123343_() + z);

                        // Cells already holding f_50752_ are never replaced.
                        if(level.m_8055_(nextPos).m_60713_(Blocks.f_50752_)) continue;

                        // A cell resting on f_50752_ is first set to f_50016_ and may then be
                        // decorated. m_7495_ returns a separate position, so nextPos itself does
                        // not move.
                        if(level.m_8055_(nextPos.m_7495_()).m_60713_(Blocks.f_50752_)){
                            m_5974_(level, nextPos, Blocks.f_50016_.m_49966_());

                            // Each later write overwrites the same cell, so per floor cell the
                            // odds are: flower 0.1*0.4 = 4%, fallen leaves 0.1*0.6*0.3 = 1.8%,
                            // f_50599_ alone 0.1*0.6*0.7 = 4.2%, elm leaves 0.9*0.1 = 9%, and
                            // f_50546_ 0.9*0.9*0.1 = 8.1%. The other 72.9% keep f_50016_.
                            if(RandomHelper.getRandomChance(random, 0.1F)) {
                                m_5974_(level, nextPos, Blocks.f_50599_.m_49966_());

                                if(RandomHelper.getRandomChance(random, 0.4F)) {
                                    m_5974_(level, nextPos, BlockRegistration.ULTRA_FOREST_FLOWER.get().m_49966_());

                                } else if(RandomHelper.getRandomChance(random, 0.3F)) {
                                    m_5974_(level, nextPos, BlockRegistration.ULTRA_FOREST_FALLEN_LEAVES.get().m_49966_());

                                }

                            } else if(RandomHelper.getRandomChance(random, 0.1F)) {
                                m_5974_(level, nextPos, BlockRegistration.ULTRA_ELM_LEAVES.get().m_49966_());

                            } else if (RandomHelper.getRandomChance(random, 0.1F)) {
                                m_5974_(level, nextPos, Blocks.f_50546_.m_49966_());

                            }
                        } else {
                            // Every other cell inside the sphere is set to f_50016_.
                            m_5974_(level, nextPos, Blocks.f_50016_.m_49966_());
                        }
                    }
                }
            }
        }

        //Build the tree top

        m_5974_(level, nextPos.m_122178_(pos.m_123341_(),4, pos.m_123343_()),
                BlockRegistration.ULTRA_ELM_LEAVES.get().m_49966_());
        // With the centre block written just before, this group makes seven leaves at absolute
        // height 4 around the origin's column. These cells lie well inside the sphere (the
        // farthest top cell, (2,5,1), is about 5.5 from its centre), so both layers are written
        // into the carved space.
        m_5974_(level, nextPos.m_122178_(pos.m_123341_() + 1,4, pos.m_123343_()),
                BlockRegistration.ULTRA_ELM_LEAVES.get().m_49966_());
        m_5974_(level, nextPos.m_122178_(pos.m_123341_() + 1,4, pos.m_123343_() + 1),
                BlockRegistration.ULTRA_ELM_LEAVES.get().m_49966_());
        m_5974_(level, nextPos.m_122178_(pos.m_123341_() + 1,4, pos.m_123343_() - 1),
                BlockRegistration.ULTRA_ELM_LEAVES.get().m_49966_());
        m_5974_(level, nextPos.m_122178_(pos.m_123341_() - 1,4, pos.m_123343_() + 1),
                BlockRegistration.ULTRA_ELM_LEAVES.get().m_49966_());
        m_5974_(level, nextPos.m_122178_(pos.m_123341_() - 1,4, pos.m_123343_() - 1),
                BlockRegistration.ULTRA_ELM_LEAVES.get().m_49966_());
        m_5974_(level, nextPos.m_122178_(pos.m_123341_(),4, pos.m_123343_() + 1),
                BlockRegistration.ULTRA_ELM_LEAVES.get().m_49966_());

        // Eleven leaves form the height-5 layer, mostly two steps from the centre, leaving the
        // centre cell for the egg.
        m_5974_(level, nextPos.m_122178_(pos.m_123341_() - 2,5, pos.m_123343_()),
                BlockRegistration.ULTRA_ELM_LEAVES.get().m_49966_());
        m_5974_(level, nextPos.m_122178_(pos.m_123341_() - 2,5, pos.m_123343_() + 1),
                BlockRegistration.ULTRA_ELM_LEAVES.get().m_49966_());
        m_5974_(level, nextPos.m_122178_(pos.m_123341_() - 2,5, pos.m_123343_() - 1),
                BlockRegistration.ULTRA_ELM_LEAVES.get().m_49966_());
        m_5974_(level, nextPos.m_122178_(pos.m_123341_() + 2,5, pos.m_123343_()),
                BlockRegistration.ULTRA_ELM_LEAVES.get().m_49966_());
        m_5974_(level, nextPos.m_122178_(pos.m_123341_() + 2,5, pos.m_123343_() + 1),
                BlockRegistration.ULTRA_ELM_LEAVES.get().m_49966_());
        m_5974_(level, nextPos.m_122178_(pos.m_123341_() + 2,5, pos.m_123343_() - 1),
                BlockRegistration.ULTRA_ELM_LEAVES.get().m_49966_());
        m_5974_(level, nextPos.m_122178_(pos.m_123341_() + 1,5, pos.m_123343_() - 2),
                BlockRegistration.ULTRA_ELM_LEAVES.get().m_49966_());
        m_5974_(level, nextPos.m_122178_(pos.m_123341_() + 1,5, pos.m_123343_() + 1),
                BlockRegistration.ULTRA_ELM_LEAVES.get().m_49966_());
        m_5974_(level, nextPos.m_122178_(pos.m_123341_() - 1,5, pos.m_123343_() + 1),
                BlockRegistration.ULTRA_ELM_LEAVES.get().m_49966_());
        m_5974_(level, nextPos.m_122178_(pos.m_123341_(),5, pos.m_123343_() + 2),
                BlockRegistration.ULTRA_ELM_LEAVES.get().m_49966_());
        m_5974_(level, nextPos.m_122178_(pos.m_123341_(),5, pos.m_123343_() - 2),
                BlockRegistration.ULTRA_ELM_LEAVES.get().m_49966_());

        // The egg goes last, at the centre of height 5, with its EGG property set to 3.
        m_5974_(level, nextPos.m_122178_(pos.m_123341_(),5, pos.m_123343_()),
                BlockRegistration.POKEMON_EGG.get().m_49966_().m_61124_(PokemonEggBlock.EGG, 3));


        // Returns true whenever the roll succeeded, whatever was carved.
        return true;
    }
}
