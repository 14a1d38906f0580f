package com.pixelmonmod.pixelmon.blocks.machines;

import com.pixelmonmod.pixelmon.blocks.tileentity.WashingMachineTileEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Block whose state carries a WashingMachineTileEntity, rendered from its model.
 */
public class WashingMachineBlock extends BlockMachine {

    @Override
    public BlockEntity m_142194_(BlockPos blockPos, BlockState blockState) {
        return new WashingMachineTileEntity(blockPos, blockState);
    }

    @OnlyIn(Dist.CLIENT)
    public float getShadeBrightness(BlockState state, LevelReader level, BlockPos pos) {
        return 1.0F;
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    /**
     * Always true for every state.
     */
    public boolean m_7420_(BlockState state, BlockGetter level, BlockPos pos) {
        return true;
    }

}
