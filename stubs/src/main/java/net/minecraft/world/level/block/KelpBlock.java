// Stand-in for Minecraft's KelpBlock: plain (underwater kelp that grows upward into water).
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Unlike Minecraft, nothing here requires a water source to place kelp.
 */
public class KelpBlock extends GrowingPlantHeadBlock {
    public KelpBlock(BlockBehaviour.Properties properties) {
        super(properties, Direction.UP, Block.m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 9.0D, 16.0D), true, 0.14D);
    }

    @Override
    protected GrowingPlantHeadBlock m_7272_() {
        return this;
    }

    @Override
    protected Block m_7777_() {
        return Blocks.f_50576_;
    }

    @Override
    protected boolean m_5971_(BlockState state) {
        return state.m_60713_(Blocks.f_49990_);
    }

    @Override
    protected int m_213627_(RandomSource random) {
        return 1;
    }
}
