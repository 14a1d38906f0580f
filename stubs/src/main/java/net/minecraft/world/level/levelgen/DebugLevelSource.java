// Stand-in for Minecraft's DebugLevelSource: plain (the debug world generator; the host generates nothing).
package net.minecraft.world.level.levelgen;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.core.Holder;
import net.minecraft.resources.RegistryOps;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;

/**
 * Places no blocks, since the inherited hooks do nothing, while the game's debug generator lays
 * out every block state.
 */
public class DebugLevelSource extends ChunkGenerator {
    public static final Codec<DebugLevelSource> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(RegistryOps.m_254866_(Biomes.f_48202_)).apply(instance, instance.stable(DebugLevelSource::new)));
    protected static final BlockState f_64113_ = Blocks.f_50375_.m_49966_();

    public DebugLevelSource(Holder.Reference<Biome> biome) {
        super(biome);
    }

    @Override
    protected Codec<? extends ChunkGenerator> m_6909_() {
        return CODEC;
    }
}
