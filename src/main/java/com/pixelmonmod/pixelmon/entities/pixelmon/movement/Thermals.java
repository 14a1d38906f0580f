package com.pixelmonmod.pixelmon.entities.pixelmon.movement;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Rising warm air that lifts a flying mount: the nearer a hot block (lava, magma) is below
 * it, the stronger the lift.
 */
public class Thermals {
    private static final int RANGE = 16;

    /**
     * Looks 1 to 16 blocks down; the first block that is neither hot nor m_60795_ blocks the lift
     * and gives 0.
     */
    public static float getThermalPower(Level level, BlockPos pos) {
        for (int i = 1; i <= RANGE; i++) {
            BlockState state = level.m_8055_(pos.m_6625_(i));
            if (isHot(state)) {
                // Lift is 1 − (i − 1)/16: 1.0 just below, 0.5 at nine blocks down, 0.0625 at
                // sixteen.
                return 1.0F - (float) (i - 1) / RANGE;
            }
            if (!state.m_60795_()) {
                return 0.0F;
            }
        }
        return 0.0F;
    }

    private static boolean isHot(BlockState state) {
        return state.m_60713_(Blocks.f_49991_) || state.m_60713_(Blocks.f_50450_);
    }
}
