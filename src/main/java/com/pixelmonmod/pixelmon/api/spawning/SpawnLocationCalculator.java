package com.pixelmonmod.pixelmon.api.spawning;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.pixelmonmod.pixelmon.api.config.BetterSpawnerConfig;
import com.pixelmonmod.pixelmon.entities.SpawnLocationType;

import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Finds the places in a block collection where something could spawn: ground with two free
 * blocks over it (land, or underground without sky), water with room in it, and open air high
 * over the ground.
 */
public class SpawnLocationCalculator {
    /** How far around a spawn the blocks that spawn conditions ask about are looked for. */
    public int nearbyRadius = 2;
    /** How many blocks of air a spot must have over the ground to be an air spawn. */
    public int minAirHeight = 8;

    public List<SpawnLocation> calculateSpawnableLocations(BlockCollection collection) {
        List<SpawnLocation> locations = Lists.newArrayList();
        for (int x = collection.minX; x <= collection.maxX; x++) {
            for (int z = collection.minZ; z <= collection.maxZ; z++) {
                int airAbove = 0;
                // The loop stops above minY so the block below is always inside the box. airAbove
                // counts the unbroken run of free blocks from y upward, including y itself.
                for (int y = collection.maxY; y > collection.minY; y--) {
                    BlockState state = collection.getBlockState(x, y, z);
                    BlockState below = collection.getBlockState(x, y - 1, z);
                    boolean free = state.m_60795_();
                    if (free) {
                        airAbove++;
                    }
                    // Needs the spot and the block over it free, plus a solid base with no fluid.
                    if (free && airAbove >= 2 && !below.m_60795_() && below.m_60819_().m_76178_()) {
                        boolean sky = this.seesSky(collection, x, y, z);
                        locations.add(this.create(collection, x, y, z, below, sky ? SpawnLocationType.LAND : SpawnLocationType.UNDERGROUND, sky));
                        // With minAirHeight 8, a run of 11 or more free blocks is needed; the air
                        // spot goes 8 blocks over the ground spot.
                        if (airAbove > this.minAirHeight + 2 && sky) {
                            int airY = y + this.minAirHeight;
                            locations.add(this.create(collection, x, airY, z, below, SpawnLocationType.AIR, true));
                        }
                    } else if (!state.m_60819_().m_76178_() && collection.getBlockState(x, y + 1, z).m_60795_()) {
                        locations.add(this.create(collection, x, y, z, state, SpawnLocationType.WATER, this.seesSky(collection, x, y, z)));
                    }
                    // The run is reset after the checks. A ground spot's own base block then
                    // starts a fresh count for the spots under it.
                    if (!free) {
                        airAbove = 0;
                    }
                }
            }
        }
        return locations;
    }

    private SpawnLocation create(BlockCollection collection, int x, int y, int z, BlockState base, SpawnLocationType type, boolean seesSky) {
        Set<Block> nearby = Sets.newHashSet();
        for (int dx = -this.nearbyRadius; dx <= this.nearbyRadius; dx++) {
            for (int dy = -this.nearbyRadius; dy <= this.nearbyRadius; dy++) {
                for (int dz = -this.nearbyRadius; dz <= this.nearbyRadius; dz++) {
                    // Blocks outside the collection count as air here.
                    nearby.add(collection.getBlockState(x + dx, y + dy, z + dz).m_60734_());
                }
            }
        }
        BlockPos pos = new BlockPos(x, y, z);
        return new SpawnLocation(collection.cause, new SpawnLocation.MutableLocation(collection.world, pos), base, Lists.newArrayList(type), collection.world.m_204166_(pos), seesSky, nearby);
    }

    /**
     * Nothing but blocks that let the sky through over the spot, up to the top of the collection
     * (and the level there).
     */
    private boolean seesSky(BlockCollection collection, int x, int y, int z) {
        for (int i = y + 1; i <= collection.maxY; i++) {
            if (!BetterSpawnerConfig.doesBlockSeeSky(collection.getBlockState(x, i, z))) {
                return false;
            }
        }
        // When the box reaches the top of the level, nothing above it remains to check.
        return collection.maxY >= collection.world.m_151558_() - 1 || collection.world.m_45527_(new BlockPos(x, collection.maxY, z));
    }
}
