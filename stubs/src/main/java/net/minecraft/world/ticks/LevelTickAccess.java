// Stand-in for Minecraft's LevelTickAccess: plain (scheduled block or fluid ticks of a level).
package net.minecraft.world.ticks;

import net.minecraft.core.BlockPos;

public interface LevelTickAccess<T> {
    boolean m_183588_(BlockPos pos, T type);

    void m_183393_(BlockPos pos, T type, int delay);
}
