// Stand-in for Minecraft's ChunkGenerator: plain (the host generates nothing; hooks do nothing).
package net.minecraft.world.level.chunk;

import com.mojang.serialization.Codec;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.util.random.WeightedRandomList;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;

public abstract class ChunkGenerator {
    @Nullable
    protected final Holder<Biome> biome;

    protected ChunkGenerator(@Nullable Holder<Biome> biome) {
        this.biome = biome;
    }

    /** The codec that writes this generator into the saved world settings (its registered type names the class read back). */
    protected abstract Codec<? extends ChunkGenerator> m_6909_();

    public void m_213609_(WorldGenLevel level, ChunkAccess chunk, StructureManager structureManager) {
    }

    /** No mobs are listed by a generator that generates nothing. */
    @Nullable
    public WeightedRandomList<MobSpawnSettings.SpawnerData> m_223133_(Holder<Biome> biome, StructureManager structureManager, MobCategory category, BlockPos pos) {
        // Null here; the game returns the spawn list of the biome or structure for the category.
        return null;
    }

    public int m_223235_(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState randomState) {
        return level.m_141937_();
    }
}
