/*
 * Declares a rotatable model block with fixed construction properties whose factory method
 * attaches a new FridgeTileEntity to every placed block.
 */
package com.pixelmonmod.pixelmon.blocks.multi;

import com.pixelmonmod.pixelmon.blocks.GenericRotatableModelBlock;
import com.pixelmonmod.pixelmon.blocks.tileentity.FridgeTileEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A fridge, drawn by its block entity.
 */
public class FridgeBlock extends GenericRotatableModelBlock {

    public FridgeBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60978_(2.5F).m_60918_(SoundType.f_56743_).m_60955_());
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // A fresh entity for each call, tied to the given position and state, so no two fridges
        // share one.
        return new FridgeTileEntity(pos, state);
    }
}
