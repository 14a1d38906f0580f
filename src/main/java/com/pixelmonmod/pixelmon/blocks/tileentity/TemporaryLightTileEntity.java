/*
 * Counts ticks in age through the static tick method. Once age reaches LIFETIME, it sets the block
 * at its own position to the state from Blocks.f_50016_. Age is saved under "Age" so the count
 * carries over a reload instead of restarting.
 */
package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A light left by Flash and similar effects; it turns back into air after {@link #LIFETIME}
 * ticks.
 */
public class TemporaryLightTileEntity extends BlockEntity {

    public static final int LIFETIME = 200;

    private int age = 0;

    public TemporaryLightTileEntity(BlockPos pos, BlockState state) {
        super(TileEntityRegistration.TEMPORARY_LIGHT.get(), pos, state);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, TemporaryLightTileEntity tile) {
        // Returns at once when level.f_46443_ is set, so age only advances, and the block is only
        // replaced, when that flag is clear.
        if (level.f_46443_) {
            return;
        }
        // Pre-increment means age goes 1, 2, and so on, and the block is replaced on the 200th
        // counted tick.
        if (++tile.age >= LIFETIME) {
            level.m_46597_(pos, Blocks.f_50016_.m_49966_());
        }
    }

    @Override
    public void m_183515_(CompoundTag compound) {
        super.m_183515_(compound);
        compound.m_128405_("Age", this.age);
    }

    @Override
    public void m_142466_(CompoundTag compound) {
        super.m_142466_(compound);
        this.age = compound.m_128451_("Age");
    }
}
