/*
 * Dresses the logs of an ultra jungle tree with vines, rolling each of the four horizontal sides
 * of every log position separately. Codec.unit always decodes to the single shared INSTANCE, and
 * m_6663_ links this decorator to the ULTRA_JUNGLE_TRUNK_VINES registration.
 */
package com.pixelmonmod.pixelmon.world.generation.treedecorator;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.world.generation.TreeDecoratorTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.VineBlock;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecorator;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecoratorType;

public class UltraTrunkVineDecorator extends TreeDecorator {
    public static final UltraTrunkVineDecorator INSTANCE = new UltraTrunkVineDecorator();
    public static final Codec<UltraTrunkVineDecorator> CODEC = Codec.unit(() -> {
        return INSTANCE;
    });

    protected TreeDecoratorType<?> m_6663_() {
        return ((TreeDecoratorType) TreeDecoratorTypes.ULTRA_JUNGLE_TRUNK_VINES.get());
    }

    public void m_214187_(TreeDecorator.Context context) {
        context.m_226068_().forEach((logPos) -> {
            BlockPos sidePos;
            // m_188503_(3) > 0 holds for 1 and 2 out of 0 to 2, so each side gets a vine with a 2
            // in 3 chance, independent of the other sides.
            if (context.m_226067_().m_188503_(3) > 0) {
                BlockPos westPos = logPos.m_122024_();
                // A vine is set only where the side position passes m_226059_, and unlike the leaf
                // decorator it is never extended downward.
                if (context.m_226059_(westPos)) {
                    context.m_226064_(westPos, VineBlock.f_57835_);
                }
            }

            if (context.m_226067_().m_188503_(3) > 0) {
                sidePos = logPos.m_122029_();
                if (context.m_226059_(sidePos)) {
                    context.m_226064_(sidePos, VineBlock.f_57837_);
                }
            }

            if (context.m_226067_().m_188503_(3) > 0) {
                sidePos = logPos.m_122012_();
                if (context.m_226059_(sidePos)) {
                    context.m_226064_(sidePos, VineBlock.f_57836_);
                }
            }

            if (context.m_226067_().m_188503_(3) > 0) {
                sidePos = logPos.m_122019_();
                if (context.m_226059_(sidePos)) {
                    context.m_226064_(sidePos, VineBlock.f_57834_);
                }
            }

        });
    }
}
