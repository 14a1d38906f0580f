// Stand-in for Minecraft's LevelReader: plain (light, sky, chunks and biomes have fixed answers; blocks come from the level).
package net.minecraft.world.level;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.Fluids;

public interface LevelReader extends BlockGetter {
    // Nothing collides here: the host runs no physics.
    default boolean m_45756_(@Nullable net.minecraft.world.entity.Entity entity, net.minecraft.world.phys.AABB box) {
        return true;
    }

    boolean m_5776_();

    DimensionType m_6042_();

    Holder<Biome> m_204166_(BlockPos pos);

    @Nullable
    ChunkAccess m_6522_(int x, int z, ChunkStatus status, boolean create);

    default ChunkAccess m_6325_(int x, int z) {
        return this.m_6522_(x, z, ChunkStatus.f_62326_, true);
    }

    default ChunkAccess m_46865_(BlockPos pos) {
        return this.m_6325_(pos.m_123341_() >> 4, pos.m_123343_() >> 4);
    }

    default boolean m_7232_(int x, int z) {
        return true;
    }

    default boolean m_46805_(BlockPos pos) {
        return true;
    }

    default boolean m_46749_(BlockPos pos) {
        return this.m_46805_(pos);
    }

    /** Forge: whether the chunks within range of the centre are loaded (every chunk is, here). */
    default boolean isAreaLoaded(BlockPos center, int range) {
        for (int x = (center.m_123341_() - range) >> 4; x <= (center.m_123341_() + range) >> 4; x++) {
            for (int z = (center.m_123343_() - range) >> 4; z <= (center.m_123343_() + range) >> 4; z++) {
                if (!this.m_7232_(x, z)) {
                    return false;
                }
            }
        }
        return true;
    }

    default boolean m_46859_(BlockPos pos) {
        return this.m_8055_(pos).m_60795_();
    }

    default boolean m_46801_(BlockPos pos) {
        return this.m_6425_(pos).m_76152_() == Fluids.f_76193_;
    }

    /** Height of the first free block above the highest non-air block of the column. */
    default int m_6924_(Heightmap.Types type, int x, int z) {
        // The heightmap type is ignored, so every type counts any non-air block; Minecraft's types
        // differ, e.g. OCEAN_FLOOR skips water. An empty column gives the floor, -64.
        for (int y = this.m_151558_() - 1; y >= this.m_141937_(); y--) {
            if (!this.m_8055_(new BlockPos(x, y, z)).m_60795_()) {
                return y + 1;
            }
        }
        return this.m_141937_();
    }

    default BlockPos m_5452_(Heightmap.Types type, BlockPos pos) {
        return new BlockPos(pos.m_123341_(), this.m_6924_(type, pos.m_123341_(), pos.m_123343_()), pos.m_123343_());
    }

    default int m_45517_(LightLayer layer, BlockPos pos) {
        // Sky light is always full here, while Minecraft reads it from the level's light data.
        return layer == LightLayer.SKY ? 15 : this.m_7146_(pos);
    }

    default int m_46803_(BlockPos pos) {
        return 15;
    }


    default boolean m_45527_(BlockPos pos) {
        // The sky is seen only at or above the first free block over the column's top non-air
        // block, so glass or leaves hide it here, while Minecraft judges by sky light.
        return this.m_6924_(Heightmap.Types.WORLD_SURFACE, pos.m_123341_(), pos.m_123343_()) <= pos.m_123342_();
    }



}
