/*
 * Tracks a Gracidea plant's growth stage and a tick counter. The static tick hook counts ticks
 * while the plant can still grow and calls doGrow once GROW_TICKS is reached, and doGrow can also
 * be called directly. Both values are written to the tag under Stage and Ticks and read back from
 * the same keys.
 */
package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Growth of a Gracidea plant, from 0 (just planted) to {@link #MAX_STAGE} (flowering); it grows a
 * stage every {@link #GROW_TICKS} ticks or when bone meal succeeds.
 */
public class GracideaTileEntity extends BlockEntity {

    /**
     * Stages run from 0 to 3. canGrow turns false once the stage reaches this cap, so both the
     * tick hook and doGrow stop there.
     */
    public static final int MAX_STAGE = 3;
    public static final int GROW_TICKS = 2400;

    private int stage = 0;
    private int ticks = 0;

    public GracideaTileEntity(BlockPos pos, BlockState state) {
        super(TileEntityRegistration.GRACIDEA.get(), pos, state);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, GracideaTileEntity tile) {
        if (level.f_46443_ || !tile.canGrow()) {
            return;
        }
        // The counter is pre-incremented, so it reaches 2400 on the 2400th counted tick. doGrow
        // then resets it to 0, so growing from stage 0 to stage 3 takes 7200 ticks.
        if (++tile.ticks >= GROW_TICKS) {
            tile.doGrow();
        }
    }

    public int getStage() {
        return this.stage;
    }

    public boolean canGrow() {
        return this.stage < MAX_STAGE;
    }

    public void doGrow() {
        if (this.canGrow()) {
            this.stage++;
            // Resetting here means a direct grow also restarts the timer for the next stage.
            this.ticks = 0;
            this.m_6596_();
        }
    }

    @Override
    public void m_183515_(CompoundTag compound) {
        super.m_183515_(compound);
        compound.m_128405_("Stage", this.stage);
        compound.m_128405_("Ticks", this.ticks);
    }

    @Override
    public void m_142466_(CompoundTag compound) {
        super.m_142466_(compound);
        this.stage = compound.m_128451_("Stage");
        this.ticks = compound.m_128451_("Ticks");
    }
}
