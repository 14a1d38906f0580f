// Stand-in for Minecraft's LevelHeightAccessor: plain (fixed build height of an overworld).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public interface LevelHeightAccessor {
    /**
     * Every level here has this height and the floor below, while in Minecraft the dimension type
     * sets both.
     */
    default int m_141928_() {
        return 384;
    }

    default int m_141937_() {
        return -64;
    }

    default int m_151558_() {
        return this.m_141937_() + this.m_141928_();
    }

    default int m_151559_() {
        return this.m_151558_() - this.m_141937_() >> 4;
    }

    default boolean m_151570_(BlockPos pos) {
        return this.m_151562_(pos.m_123342_());
    }

    default boolean m_151562_(int y) {
        return y < this.m_141937_() || y >= this.m_151558_();
    }
}
