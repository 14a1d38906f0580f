// Stand-in for Minecraft's GrowingPlantBlock: plain (a plant that grows in one direction, like kelp).
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class GrowingPlantBlock extends Block {
    protected final Direction f_53859_;
    protected final boolean f_53860_;
    protected final VoxelShape f_53861_;

    protected GrowingPlantBlock(BlockBehaviour.Properties properties, Direction growthDirection, VoxelShape shape, boolean scheduleFluidTicks) {
        super(properties);
        this.f_53859_ = growthDirection;
        this.f_53861_ = shape;
        this.f_53860_ = scheduleFluidTicks;
    }

    protected abstract GrowingPlantHeadBlock m_7272_();

    /**
     * Minecraft declares this abstract, while this stub returns the block itself unless a subclass
     * overrides it.
     */
    protected Block m_7777_() {
        return this;
    }
}
