package com.pixelmonmod.pixelmon.world.generation.treedecorator;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.world.generation.TreeDecoratorTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.VineBlock;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecorator;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecoratorType;

/**
 * Stateless decorator, so one shared instance serves as both the value and the unit codec.
 */
public class UltraLeaveVineTreeDecorator extends TreeDecorator {
    public static final UltraLeaveVineTreeDecorator INSTANCE = new UltraLeaveVineTreeDecorator();
    public static final Codec<UltraLeaveVineTreeDecorator> CODEC = Codec.unit(() -> {
        return INSTANCE;
    });

    protected TreeDecoratorType<?> m_6663_() {
        return (TreeDecoratorType) TreeDecoratorTypes.ULTRA_JUNGLE_LEAVE_VINES.get();
    }

    /**
     * Each leaf side is rolled on its own with a 1 in 4 chance, so a leaf can get from zero to four
     * hanging vines.
     */
    public void m_214187_(TreeDecorator.Context context) {
        context.m_226069_().forEach((logPos) -> {
            // The vine property names the side of the vine block that faces back toward the leaf.
            if (context.m_226067_().m_188503_(4) == 0) {
                BlockPos westPos = logPos.m_122024_();
                // Vines go only where the neighbour is air, so leaves and other logs are never
                // replaced.
                if (context.m_226059_(westPos)) {
                    this.addHangingVine(context, westPos, VineBlock.f_57835_);
                }
            }

            if (context.m_226067_().m_188503_(4) == 0) {
                BlockPos eastPos = logPos.m_122029_();
                if (context.m_226059_(eastPos)) {
                    this.addHangingVine(context, eastPos, VineBlock.f_57837_);
                }
            }

            if (context.m_226067_().m_188503_(4) == 0) {
                BlockPos northPos = logPos.m_122012_();
                if (context.m_226059_(northPos)) {
                    this.addHangingVine(context, northPos, VineBlock.f_57836_);
                }
            }

            if (context.m_226067_().m_188503_(4) == 0) {
                BlockPos southPos = logPos.m_122019_();
                if (context.m_226059_(southPos)) {
                    this.addHangingVine(context, southPos, VineBlock.f_57834_);
                }
            }

        });
    }

    // Places a vine and lets it hang down through up to four more air blocks
    private void addHangingVine(TreeDecorator.Context context, BlockPos pos, BooleanProperty property) {
        context.m_226064_(pos, property);
        int remaining = 4;

        // The air check comes before the count, so a strand ending on a solid block never
        // overwrites it.
        for(BlockPos blockpos = pos.m_7495_(); context.m_226059_(blockpos) && remaining > 0; --remaining) {
            context.m_226064_(blockpos, property);
            blockpos = blockpos.m_7495_();
        }

    }
}
