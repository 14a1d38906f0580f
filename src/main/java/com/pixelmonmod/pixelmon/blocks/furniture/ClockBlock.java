/*
 * Defines a rotatable block that keeps the dye colour it was built with and gives each placed
 * clock its own ClockTileEntity.
 */
package com.pixelmonmod.pixelmon.blocks.furniture;

import com.pixelmonmod.pixelmon.blocks.GenericRotatableModelBlock;
import com.pixelmonmod.pixelmon.blocks.tileentity.ClockTileEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A wall clock of one dye colour; its block entity's renderer shows the time.
 */
public class ClockBlock extends GenericRotatableModelBlock {

    /**
     * Fixed per instance, so every colour is a separate block instance and all clocks of that
     * instance share it.
     */
    private final DyeColor color;

    public ClockBlock(DyeColor color) {
        super(BlockBehaviour.Properties.m_284310_().m_60978_(1.0F).m_60918_(SoundType.f_56736_).m_60955_());
        this.color = color;
    }

    public DyeColor getColor() {
        return this.color;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Each placed clock gets a fresh entity bound to its position and state.
        return new ClockTileEntity(pos, state);
    }
}
