package com.pixelmonmod.pixelmon.blocks;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A block drawn by a model (usually through its block entity's renderer) instead of a full cube.
 * Subclasses that keep data return their block entity from m_142194_; the rest have none.
 */
public class GenericModelBlock extends BaseEntityBlock {

    protected GenericModelBlock(BlockBehaviour.Properties builder) {
        super(builder);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // Drawn by the block entity's renderer rather than as a baked block model.
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // No block entity by default. Subclasses that keep data override this.
        return null;
    }
}
