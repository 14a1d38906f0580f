/*
 * An invisible light-source block that owns a TemporaryLightTileEntity and routes ticks to that
 * entity's static tick method. Its properties give light level 15 for every state. The collision
 * shape is the same Shapes.m_83040_ for any context, and RenderShape.INVISIBLE means no model is
 * drawn, so the block contributes only light plus whatever the tile entity does on its ticks.
 */
package com.pixelmonmod.pixelmon.blocks;

import com.pixelmonmod.pixelmon.blocks.tileentity.TemporaryLightTileEntity;
import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class TemporaryLightBlock extends BaseEntityBlock {

    public TemporaryLightBlock() {
        // The light-level lambda ignores the state and returns 15.
        super(Properties.m_284310_().m_60955_()
                .m_60953_(value-> 15)
                .m_60988_());
    }

    @Nullable
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
        // The ticker lambda casts the block entity to TemporaryLightTileEntity and hands the tick
        // to its static tick method; the registered TEMPORARY_LIGHT type is passed alongside so
        // the helper can match it against the requested type.
        return m_152132_(blockEntityType, TileEntityRegistration.TEMPORARY_LIGHT.get(), (tickLevel, tickPos, tickState, blockEntity) -> TemporaryLightTileEntity.tick(tickLevel, tickPos, tickState, (TemporaryLightTileEntity) blockEntity));
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter getter, BlockPos pos, CollisionContext context) {
        return Shapes.m_83040_();
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.INVISIBLE;
    }

    @Override
    public float m_7749_(BlockState state, BlockGetter getter, BlockPos pos) {
        // Returns a fixed 1.0F for every state and position.
        return 1.0F;
    }

    @Override
    public BlockEntity m_142194_(BlockPos blockPos, BlockState blockState) {
        // Each placed block gets its own tile entity at that position.
        return new TemporaryLightTileEntity(blockPos, blockState);
    }

}
