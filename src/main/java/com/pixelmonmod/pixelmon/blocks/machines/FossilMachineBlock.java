/*
 * Defines a rotatable block that gives each placed fossil machine its own FossilMachineTileEntity
 * and, like the box, leaves its render shape to the base class.
 */
package com.pixelmonmod.pixelmon.blocks.machines;

import com.pixelmonmod.pixelmon.blocks.GenericRotatableModelBlock;
import com.pixelmonmod.pixelmon.blocks.tileentity.FossilMachineTileEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The fossil machine, drawn by its block entity.
 */
public class FossilMachineBlock extends GenericRotatableModelBlock {

    public FossilMachineBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60978_(2.5F).m_60918_(SoundType.f_56743_).m_60955_());
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // A fresh entity per position keeps each machine's data separate.
        return new FossilMachineTileEntity(pos, state);
    }
}
