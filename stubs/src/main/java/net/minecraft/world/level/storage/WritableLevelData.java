// Stand-in for Minecraft's WritableLevelData: working (level data whose spawn can be changed).
package net.minecraft.world.level.storage;

import net.minecraft.core.BlockPos;

public interface WritableLevelData extends LevelData {
    BlockPos getSpawnPos();

    void m_7250_(BlockPos pos, float angle);
}
