// Stand-in for Minecraft's WorldGenerationContext: plain (the height range a height provider samples in).
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.chunk.ChunkGenerator;

public class WorldGenerationContext {
    private final int minY;
    private final int height;

    public WorldGenerationContext(ChunkGenerator generator, LevelHeightAccessor level) {
        // Ignores the generator; Minecraft also clamps to the generator's height range.
        this.minY = level.m_141937_();
        this.height = level.m_141928_();
    }

    public int m_142201_() {
        return this.minY;
    }

    public int m_142208_() {
        return this.height;
    }
}
