/*
 * Copies the block states of a box of a level into a three-dimensional array when it is built,
 * then answers block lookups from that copy instead of from the level. The X and Z bounds are used
 * as given and both ends are inclusive, while the Y range is first narrowed by two bounds read
 * from the level.
 */
package com.pixelmonmod.pixelmon.api.spawning;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A box of a level's blocks copied at one moment, so spawn locations can be worked out from it
 * without touching the level again.
 */
public class BlockCollection {
    @Nullable
    public final Entity cause;
    public final Level world;
    public final int minX;
    public final int minY;
    public final int minZ;
    public final int maxX;
    public final int maxY;
    public final int maxZ;
    /**
     * Indexed as [x - minX][y - minY][z - minZ], using the narrowed Y bounds.
     */
    private final BlockState[][][] states;

    /**
     * Arguments come in min/max pairs per axis (minX, maxX, minY, maxY, minZ, maxZ), not in the
     * order the fields are declared.
     */
    public BlockCollection(@Nullable Entity cause, Level world, int minX, int maxX, int minY, int maxY, int minZ, int maxZ) {
        this.cause = cause;
        this.world = world;
        this.minX = minX;
        this.maxX = maxX;
        this.minY = Math.max(minY, world.m_141937_());
        // The upper bound taken from the level is treated as one past the highest row kept.
        this.maxY = Math.min(maxY, world.m_151558_() - 1);
        this.minZ = minZ;
        this.maxZ = maxZ;
        // If narrowing leaves minY above maxY, the Y size becomes zero instead of negative, and
        // the fill loop below takes no Y steps.
        int sizeY = Math.max(0, this.maxY - this.minY + 1);
        this.states = new BlockState[maxX - minX + 1][sizeY][maxZ - minZ + 1];
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        for (int x = minX; x <= maxX; x++) {
            for (int y = this.minY; y <= this.maxY; y++) {
                for (int z = minZ; z <= maxZ; z++) {
                    pos.m_122178_(x, y, z);
                    this.states[x - minX][y - this.minY][z - minZ] = world.m_8055_(pos);
                }
            }
        }
    }

    public boolean contains(int x, int y, int z) {
        return x >= this.minX && x <= this.maxX && y >= this.minY && y <= this.maxY && z >= this.minZ && z <= this.maxZ;
    }

    /**
     * The block at the position; outside the box it is air.
     */
    public BlockState getBlockState(int x, int y, int z) {
        if (!this.contains(x, y, z)) {
            return Blocks.f_50016_.m_49966_();
        }
        return this.states[x - this.minX][y - this.minY][z - this.minZ];
    }
}
