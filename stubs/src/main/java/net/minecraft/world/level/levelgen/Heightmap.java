// Stand-in for Minecraft's Heightmap: working (per-column heights of a chunk under an opacity test; nothing fills it by itself).
package net.minecraft.world.level.levelgen;

import com.mojang.serialization.Codec;
import java.util.function.Predicate;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;

public class Heightmap {
    private final int[] heights = new int[256];
    private final ChunkAccess chunk;
    public Predicate<BlockState> f_64233_;

    public Heightmap(ChunkAccess chunk, Types type) {
        this.chunk = chunk;
        this.f_64233_ = type.m_64299_();
    }

    private static int index(int x, int z) {
        return x + z * 16;
    }

    /** Height above the chunk's floor of the first free block in the column. */
    public int m_64242_(int x, int z) {
        return this.heights[index(x, z)] + this.chunk.m_141937_();
    }

    public void m_64245_(int x, int z, int height) {
        this.heights[index(x, z)] = height - this.chunk.m_141937_();
    }

    /** Keeps the column current after a block change; true when the stored height changed. */
    public boolean m_64249_(int x, int y, int z, BlockState state) {
        int first = this.m_64242_(x, z);
        if (y <= first - 2) {
            return false;
        }
        if (this.f_64233_.test(state)) {
            if (y >= first) {
                this.m_64245_(x, z, y + 1);
                return true;
            }
        } else if (first - 1 == y) {
            for (int below = y - 1; below >= this.chunk.m_141937_(); below--) {
                if (this.f_64233_.test(this.chunk.m_8055_(new net.minecraft.core.BlockPos((this.chunk.m_7697_().f_45578_ << 4) + x, below, (this.chunk.m_7697_().f_45579_ << 4) + z)))) {
                    this.m_64245_(x, z, below + 1);
                    return true;
                }
            }
            this.m_64245_(x, z, this.chunk.m_141937_());
            return true;
        }
        return false;
    }

    /**
     * One long per column holding its offset above the floor, whereas the game packs heights into
     * fewer longs, so the two layouts do not mix.
     */
    public long[] m_64239_() {
        long[] raw = new long[this.heights.length];
        for (int i = 0; i < raw.length; i++) {
            raw[i] = this.heights[i];
        }
        return raw;
    }

    public void m_158364_(ChunkAccess chunk, Types type, long[] raw) {
        for (int i = 0; i < this.heights.length && i < raw.length; i++) {
            this.heights[i] = (int) raw[i];
        }
    }

    /**
     * Unlike the game, the ocean-floor and motion-blocking tests check not-air instead of whether
     * the block blocks motion, so flowers or grass count as opaque here.
     */
    public enum Types implements StringRepresentable {
        WORLD_SURFACE_WG("WORLD_SURFACE_WG", state -> !state.m_60795_()),
        WORLD_SURFACE("WORLD_SURFACE", state -> !state.m_60795_()),
        OCEAN_FLOOR_WG("OCEAN_FLOOR_WG", state -> !state.m_60795_() && state.m_60819_().m_76178_()),
        OCEAN_FLOOR("OCEAN_FLOOR", state -> !state.m_60795_() && state.m_60819_().m_76178_()),
        MOTION_BLOCKING("MOTION_BLOCKING", state -> !state.m_60795_() || !state.m_60819_().m_76178_()),
        MOTION_BLOCKING_NO_LEAVES("MOTION_BLOCKING_NO_LEAVES", state -> (!state.m_60795_() || !state.m_60819_().m_76178_()) && !(state.m_60734_() instanceof LeavesBlock));

        public static final Codec<Types> f_64274_ = Codec.STRING.xmap(Types::valueOf, Types::m_7912_);

        private final String serializationKey;
        private final Predicate<BlockState> isOpaque;

        Types(String serializationKey, Predicate<BlockState> isOpaque) {
            this.serializationKey = serializationKey;
            this.isOpaque = isOpaque;
        }

        public Predicate<BlockState> m_64299_() {
            return this.isOpaque;
        }

        @Override
        public String m_7912_() {
            return this.serializationKey;
        }
    }
}
