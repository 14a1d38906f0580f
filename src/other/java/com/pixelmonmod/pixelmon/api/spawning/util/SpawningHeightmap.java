/*
 * Caches, per chunk, the height of the highest block that the spawner config says does not see the
 * sky. Entries are keyed by dimension and chunk position and kept in a concurrent map. getHeight
 * fills columns lazily, a neighbor-notify event recomputes the touched column, chunk load restores
 * a saved array from the chunk's "CanSeeSkyHeightMap" tag, and chunk save writes that tag and
 * drops the cache entry. Heights are stored relative to the chunk's minimum build height and
 * returned as absolute y.
 */
package com.pixelmonmod.pixelmon.api.spawning.util;

import com.google.common.collect.Maps;
import com.pixelmonmod.pixelmon.api.config.BetterSpawnerConfig;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.level.ChunkDataEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "pixelmon", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SpawningHeightmap {
    /**
     * Entries are added by getHeight, blockUpdate and chunk load, and removed only on chunk save.
     */
    private static final Map<String, Heightmap> SEES_SKY_HEIGHTMAPS = Maps.newConcurrentMap();

    /**
     * getHeight returns the y of the highest sky-blocking block, so a position at or above it
     * counts as seeing the sky.
     */
    public static boolean canSeeSky(BlockPos pos, Level world) {
        int y = getHeight(pos, world);
        // For example, a block found at y 70 makes positions at y 70 and above see the sky, while
        // y 69 does not.
        return y <= pos.m_123342_();
    }

    public static int getHeight(BlockPos pos, Level world) {
        // Shifting right by 4 gives the chunk coordinate, and masking with 0xF gives the column
        // inside the chunk. For example, x = -1 maps to chunk -1, column 15.
        LevelChunk chunk = world.m_6325_(pos.m_123341_() >> 4, pos.m_123343_() >> 4);
        ChunkPos chunkPos = chunk.m_7697_();
        String key = SpawningHeightmap.getKey(world, chunkPos);
        int x = pos.m_123341_() & 0xF;
        int z = pos.m_123343_() & 0xF;
        int minY = chunk.m_141937_();
        Heightmap seesSkyHeights = SEES_SKY_HEIGHTMAPS.get(key);
        if (seesSkyHeights != null) {
            int height = seesSkyHeights.m_64242_(x, z);
            // A cached value is trusted only when it differs from minY. For example, in a chunk
            // whose minimum y is 0, a column still holding 0 is recalculated.
            if (height != minY) {
                return height + minY;
            }
        }

        // Only the predicate of this heightmap is used by calculateHeight. It is replaced so that
        // a block matches when the config says it does not see the sky.
        if (seesSkyHeights == null) {
            seesSkyHeights = new Heightmap(chunk, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES);
            seesSkyHeights.f_64233_ = blockState -> !BetterSpawnerConfig.doesBlockSeeSky(blockState);
        }

        int height = SpawningHeightmap.calculateHeight(seesSkyHeights, chunk, pos.m_122032_());
        seesSkyHeights.m_64245_(x, z, height);
        // The map is put back even when it was already cached, which registers a newly created
        // one.
        SEES_SKY_HEIGHTMAPS.put(key, seesSkyHeights);
        return height + minY;
    }

    private static int calculateHeight(Heightmap canSeeSky, LevelChunk chunk, BlockPos.MutableBlockPos mutablePos) {
        // The scan starts 5 above a top derived from the chunk (that value times 16, minus min Y).
        // It walks down to relative y 1, so relative 0 is never tested and is returned when
        // nothing matches.
        int highestBlock = (chunk.m_280525_() << 4) - chunk.m_141937_() + 5;
        int minBuildHeight = chunk.m_141937_();
        for (int y = highestBlock; y > 0; --y) {
            // Only y is changed, so the x and z of the queried position pick the column being
            // scanned.
            mutablePos.m_142448_(y + minBuildHeight);
            BlockState state = chunk.m_8055_(mutablePos);
            if (canSeeSky.f_64233_.test(state)) {
                return y;
            }
        }
        return 0;
    }

    @SubscribeEvent
    public static void blockUpdate(BlockEvent.NeighborNotifyEvent event) {
        // Only server levels keep this cache, and client-side notifications are ignored.
        if (!(event.getLevel() instanceof ServerLevel)) return;
        ServerLevel world = (ServerLevel) event.getLevel();
        BlockPos pos = event.getPos();

        LevelChunk chunk = world.m_6325_(pos.m_123341_() >> 4, pos.m_123343_() >> 4);
        String key = SpawningHeightmap.getKey(world, chunk.m_7697_());
        Heightmap seesSkyHeights = SEES_SKY_HEIGHTMAPS.get(key);
        int x = pos.m_123341_() & 0xF;
        int z = pos.m_123343_() & 0xF;
        // Both branches recompute only the notified column. A newly created map gets just this
        // column set, and the others are computed later by getHeight.
        if (seesSkyHeights != null) {
            int height = SpawningHeightmap.calculateHeight(seesSkyHeights, chunk, pos.m_122032_());
            seesSkyHeights.m_64245_(x, z, height);
        } else {
            seesSkyHeights = new Heightmap(chunk, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES);
            seesSkyHeights.f_64233_ = blockState -> !BetterSpawnerConfig.doesBlockSeeSky(blockState);
            int height = SpawningHeightmap.calculateHeight(seesSkyHeights, chunk, pos.m_122032_());
            seesSkyHeights.m_64245_(x, z, height);
            SEES_SKY_HEIGHTMAPS.put(key, seesSkyHeights);
        }
    }

    @SubscribeEvent
    public static void loadSpawningHeightmap(ChunkDataEvent.Load event) {
        if (!(event.getLevel() instanceof ServerLevel)) return;
        ServerLevel level = (ServerLevel) event.getLevel();
        // Only full level chunks are restored, and other chunk statuses are skipped.
        if (event.getStatus() != ChunkStatus.ChunkType.LEVELCHUNK) {
            return;
        }
        if (event.getData().m_128441_("CanSeeSkyHeightMap")) {
            Heightmap canSeeSky = new Heightmap(event.getChunk(), Heightmap.Types.MOTION_BLOCKING_NO_LEAVES);
            canSeeSky.f_64233_ = blockState -> !BetterSpawnerConfig.doesBlockSeeSky(blockState);
            // The predicate is set before loading, so later recalculations of restored columns use
            // the config rule.
            canSeeSky.m_158364_(event.getChunk(), Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, event.getData().m_128467_("CanSeeSkyHeightMap"));
            String key = SpawningHeightmap.getKey(level, event.getChunk().m_7697_());
            SEES_SKY_HEIGHTMAPS.put(key, canSeeSky);
        }
    }

    @SubscribeEvent
    public static void saveSpawningHeightmap(ChunkDataEvent.Save event) {
        if (!(event.getLevel() instanceof ServerLevel)) return;
        ServerLevel level = (ServerLevel) event.getLevel();
        String key = SpawningHeightmap.getKey(level, event.getChunk().m_7697_());
        // Removing the entry after writing means a chunk that stays loaded starts from a fresh map
        // on its next lookup.
        if (SEES_SKY_HEIGHTMAPS.containsKey(key)) {
            Heightmap seesSky = SEES_SKY_HEIGHTMAPS.get(key);
            event.getData().m_128388_("CanSeeSkyHeightMap", seesSky.m_64239_());
            SEES_SKY_HEIGHTMAPS.remove(key);
        }
    }

    /**
     * For example, chunk 3, -2 in the overworld gives "minecraft:overworld: [3, -2]". The same
     * coordinates in different dimensions therefore get different keys.
     */
    private static String getKey(Level world, ChunkPos pos) {
        String dimensionKey = world.m_220362_().m_135782_().toString();
        String chunkKey = pos.toString();
        return dimensionKey + ": " + chunkKey;
    }
}
