// Stand-in for Minecraft's LevelLightEngine: plain (light is not computed here).
package net.minecraft.world.level.lighting;

import net.minecraft.core.BlockPos;

public class LevelLightEngine {
    /**
     * Does nothing here; Minecraft rechecks light there.
     */
    public void m_7174_(BlockPos pos) {
    }
}
