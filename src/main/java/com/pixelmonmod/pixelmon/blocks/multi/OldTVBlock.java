/*
 * Declares a rotatable model block with fixed construction properties whose factory method
 * attaches a new TVTileEntity to every placed old television.
 */
package com.pixelmonmod.pixelmon.blocks.multi;

import com.pixelmonmod.pixelmon.blocks.GenericRotatableModelBlock;
import com.pixelmonmod.pixelmon.blocks.tileentity.TVTileEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * An old television, drawn by its block entity.
 */
public class OldTVBlock extends GenericRotatableModelBlock {

    public OldTVBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60978_(1.0F).m_60918_(SoundType.f_56743_).m_60955_());
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // A fresh entity for each call, bound to the given position and state.
        return new TVTileEntity(pos, state);
    }
}
