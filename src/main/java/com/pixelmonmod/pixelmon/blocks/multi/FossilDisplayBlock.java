/*
 * Declares a rotatable model block with fixed construction properties whose factory method gives
 * every placed block its own FossilDisplayTileEntity, so the display's data and drawing belong to
 * that entity.
 */
package com.pixelmonmod.pixelmon.blocks.multi;

import com.pixelmonmod.pixelmon.blocks.GenericRotatableModelBlock;
import com.pixelmonmod.pixelmon.blocks.tileentity.FossilDisplayTileEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A display case for fossils, drawn by its block entity.
 */
public class FossilDisplayBlock extends GenericRotatableModelBlock {

    public FossilDisplayBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60978_(1.0F).m_60918_(SoundType.f_56744_).m_60955_());
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Each call builds a new entity bound to the given position and state.
        return new FossilDisplayTileEntity(pos, state);
    }
}
