/*
 * Stores an optional target position for a warp plate. The target is changed through
 * setWarpPosition, which also calls m_6596_, and is carried in the block entity's tag as three int
 * keys.
 */
package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The target a warp plate sends entities to (set with /warpplate); none until it is set.
 */
public class WarpPlateTileEntity extends BlockEntity {

    @Nullable
    private BlockPos warpPosition;

    public WarpPlateTileEntity(BlockPos pos, BlockState state) {
        super(TileEntityRegistration.WARP_PLATE.get(), pos, state);
    }

    @Nullable
    public BlockPos getWarpPosition() {
        return this.warpPosition;
    }

    public void setWarpPosition(@Nullable BlockPos warpPosition) {
        this.warpPosition = warpPosition;
        this.m_6596_();
    }

    @Override
    public void m_183515_(CompoundTag compound) {
        super.m_183515_(compound);
        // A null target writes no keys, so loading finds no "WarpX" and leaves warpPosition as it
        // was, null for a fresh block entity.
        if (this.warpPosition != null) {
            compound.m_128405_("WarpX", this.warpPosition.m_123341_());
            compound.m_128405_("WarpY", this.warpPosition.m_123342_());
            compound.m_128405_("WarpZ", this.warpPosition.m_123343_());
        }
    }

    @Override
    public void m_142466_(CompoundTag compound) {
        super.m_142466_(compound);
        // Only "WarpX" is checked; the Y and Z values are read by their getter whether or not
        // those keys exist.
        if (compound.m_128441_("WarpX")) {
            this.warpPosition = new BlockPos(compound.m_128451_("WarpX"), compound.m_128451_("WarpY"), compound.m_128451_("WarpZ"));
        }
    }
}
