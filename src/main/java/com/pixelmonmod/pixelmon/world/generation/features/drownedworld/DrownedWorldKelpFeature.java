/*
 * Grows one kelp-like column at the origin's x and z, starting from a y drawn from m_188503_(256).
 * When the start block is Blocks.f_49990_, the code climbs up to k + 1 levels. It writes the body
 * state while the current and next positions are both f_49990_ and the body passes m_60710_, and
 * it caps the final level with the top state, whose KelpBlock.f_53924_ value is a random draw plus
 * 20. The result is true only when a top state was written.
 */
package com.pixelmonmod.pixelmon.world.generation.features.drownedworld;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.init.registry.BlockRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.KelpBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class DrownedWorldKelpFeature extends Feature<NoneFeatureConfiguration> {

    public DrownedWorldKelpFeature(Codec<NoneFeatureConfiguration> config) {
        super(config);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        int i = 0;
        // The start height does not depend on terrain, so when the block there is not f_49990_ the
        // method writes nothing and returns false.
        int j = context.m_225041_().m_188503_(256);
        BlockPos blockPos = new BlockPos(context.m_159777_().m_123341_(), j, context.m_159777_().m_123343_());
        if (context.m_159774_().m_8055_(blockPos).m_60713_(Blocks.f_49990_)) {
            BlockState blockState = Blocks.f_50575_.m_49966_();
            BlockState blockState2 = Blocks.f_50576_.m_49966_();
            // Because l runs from 0 to k inclusive, there are k + 1 levels to try; for example, k
            // = 3 gives four.
            int k = 3 + context.m_225041_().m_188503_(15);

            for(int l = 0; l <= k; ++l) {
                if (context.m_159774_().m_8055_(blockPos).m_60713_(Blocks.f_49990_) && context.m_159774_().m_8055_(blockPos.m_7494_()).m_60713_(Blocks.f_49990_) && blockState2.m_60710_(context.m_159774_(), blockPos)) {
                    // On the last level the top state is written instead of the body, so a column
                    // that grows all the way ends capped and counts in i.
                    if (l == k) {
                        context.m_159774_().m_7731_(blockPos, blockState.m_61124_(KelpBlock.f_53924_, context.m_225041_().m_188503_(4) + 20), 2);
                        ++i;
                    } else {
                        context.m_159774_().m_7731_(blockPos, blockState2, 2);
                    }
                } else if (l > 0) {
                    BlockPos blockPos2 = blockPos.m_7495_();
                    // The cap replaces the last body block below, unless the block under that one
                    // is ULTRA_DEEP_KELP.
                    if (blockState.m_60710_(context.m_159774_(), blockPos2) && !context.m_159774_().m_8055_(blockPos2.m_7495_()).m_60713_(BlockRegistration.ULTRA_DEEP_KELP.get())) {
                        context.m_159774_().m_7731_(blockPos2, blockState.m_61124_(KelpBlock.f_53924_, context.m_225041_().m_188503_(4) + 20), 2);
                        ++i;
                    }
                    // Growth stops here whether or not the cap was written, so a column can be
                    // left as body blocks only.
                    break;
                }
                blockPos = blockPos.m_7494_();
            }
        }
        // i counts only top states, so a column of body blocks with no cap still returns false.
        return i > 0;
    }
}
