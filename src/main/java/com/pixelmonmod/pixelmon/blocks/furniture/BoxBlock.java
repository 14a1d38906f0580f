/*
 * Defines a rotatable block that gives each placed box its own BoxTileEntity; unlike several
 * neighbours it overrides neither m_7514_ nor the shape, leaving both to the base class.
 */
package com.pixelmonmod.pixelmon.blocks.furniture;

import com.pixelmonmod.pixelmon.blocks.GenericRotatableModelBlock;
import com.pixelmonmod.pixelmon.blocks.tileentity.BoxTileEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A cardboard box (plain or cluttered), drawn by its block entity.
 */
public class BoxBlock extends GenericRotatableModelBlock {

    public BoxBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60978_(1.0F).m_60918_(SoundType.f_56736_).m_60955_());
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Called for each placed box, so every position gets a fresh entity and no two boxes share
        // data.
        return new BoxTileEntity(pos, state);
    }
}
