// Stand-in for Minecraft's DebugLevelSource: plain (the debug world generator; the host generates nothing).
package net.minecraft.world.level.levelgen;

import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;

public class DebugLevelSource extends ChunkGenerator {
    protected static final BlockState f_64113_ = Blocks.f_50375_.m_49966_();

    public DebugLevelSource(Holder.Reference<Biome> biome) {
        super(biome);
    }
}
