/*
 * Keeps one heightmap per loaded chunk, holding for each column the y of the highest block that
 * the spawner config says does not see sky, and answers sky-visibility queries from it. Entries
 * live in a shared concurrent map keyed by dimension and chunk position. A query reads the cached
 * column value, or scans the column downward when the value is missing or equals the chunk's
 * minimum y, and caches the result. Neighbor-notify block events rescan the affected column. Chunk
 * load restores a map from the "CanSeeSkyHeightMap" tag, save writes that tag and drops the entry,
 * and unload drops the entry.
 */
package com.pixelmonmod.pixelmon.api.spawning.util;

import com.google.common.collect.Maps;
import com.pixelmonmod.pixelmon.api.config.BetterSpawnerConfig;

import java.util.Map;
import java.util.concurrent.CompletableFuture;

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
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

@Mod.EventBusSubscriber(modid = "pixelmon", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SpawningHeightmap {

    /**
     * Keys come from getKey. The map is concurrent because queries may run off the server thread
     * while event handlers add and remove entries.
     */
    private static final Map<String, Heightmap> SEES_SKY_HEIGHTMAPS = Maps.newConcurrentMap();

    /**
     * Blocks on the height future; the height is the y of the highest sky-blocking block, so a
     * position at or above it counts as seeing sky.
     */
    public static boolean canSeeSky(BlockPos pos, Level world) {
        // join blocks the caller until the height exists, so a call from another thread waits for
        // the server to run the task.
        int height = getHeight(pos, world).join();
        return height <= pos.m_123342_();
    }

    public static CompletableFuture<Integer> getHeight(BlockPos pos, Level world) {
        // In one case the height is computed inline and wrapped in an already completed future;
        // otherwise the server is used as the executor, so the scan runs as one of its queued
        // tasks.
        if (ServerLifecycleHooks.getCurrentServer().m_18695_()) {
            return CompletableFuture.completedFuture(getHeightSync(pos, world));
        }
        return CompletableFuture.supplyAsync(() -> getHeightSync(pos, world), ServerLifecycleHooks.getCurrentServer());
    }

    private static int getHeightSync(BlockPos pos, Level level) {
        // Shifting right by 4 gives the chunk coordinate and masking with 15 the column inside it,
        // rounding toward negative infinity; for example x = -1 lands in chunk -1, column 15.
        LevelChunk chunk = level.m_6325_(pos.m_123341_() >> 4, pos.m_123343_() >> 4);
        ChunkPos chunkPos = chunk.m_7697_();
        String key = getKey(level, chunkPos);

        int x = pos.m_123341_() & 15;
        int z = pos.m_123343_() & 15;
        int minY = chunk.m_141937_();
        Heightmap seesSkyHeights = SEES_SKY_HEIGHTMAPS.get(key);

        if (seesSkyHeights != null) {
            int height = seesSkyHeights.m_64242_(x, z);
            // A stored value equal to the minimum y counts as not yet computed, so that column
            // falls through to a fresh scan.
            if (height != minY) {
                return height;
            }
        }


        if (seesSkyHeights == null) {
            seesSkyHeights = new Heightmap(chunk, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES);
            // The predicate replaces the type's default test: any block the config does not report
            // as seeing sky counts as blocking.
            seesSkyHeights.f_64233_ = b -> BetterSpawnerConfig.doesBlockSeeSky(b) == false;
        }

        // calculateHeight returns an offset above the minimum y. It is stored and returned as an
        // absolute y; with a minimum of -64 and an offset of 130, the result is 66.
        int height = calculateHeight(seesSkyHeights, chunk, pos.m_122032_());
        seesSkyHeights.m_64245_(x, z, height + minY);
        SEES_SKY_HEIGHTMAPS.put(key, seesSkyHeights);

        return height + minY;
    }

    /**
     * Scans from the top down and returns the offset of the first block the predicate marks as
     * blocking, or 0 when none is found. The loop stops before offset 0, so 0 maps to the minimum
     * y and that column is rescanned on every query.
     */
    private static int calculateHeight(Heightmap canSeeSky, LevelChunk chunk, BlockPos.MutableBlockPos mutablePos) {
        int highestBlock = chunk.m_280525_() << 4;
        int lowestBlock = chunk.m_141937_();
        // The top is the chunk's value times 16, taken relative to the minimum y, plus a margin of
        // 5; with 320 and -64 the scan starts at offset 389, which is absolute y 325.
        int highestHeight = highestBlock - lowestBlock + 5;

        for (int y = highestHeight; y > 0; y--) {
            // Only y changes, so the column tested keeps the x and z of the position that was
            // passed in.
            mutablePos.m_142448_(y + lowestBlock);
            BlockState state = chunk.m_8055_(mutablePos);
            if (canSeeSky.f_64233_.test(state)) {
                return y;
            }
        }

        return 0;
    }

    @SubscribeEvent
    public static void blockUpdate(BlockEvent.NeighborNotifyEvent event) {
        if (event.getLevel() instanceof ServerLevel level) {
            BlockPos pos = event.getPos();
            LevelChunk chunk = level.m_6325_(pos.m_123341_() >> 4, pos.m_123343_() >> 4);
            String key = getKey(level, chunk.m_7697_());

            Heightmap seesSkyHeights = SEES_SKY_HEIGHTMAPS.get(key);
            int x = pos.m_123341_() & 15;
            int z = pos.m_123343_() & 15;

            if (seesSkyHeights != null) {
                // The column is scanned again: the vanilla update counts from the first free y
                // above the blocker, while this map holds the blocker's own y.
                int height = calculateHeight(seesSkyHeights, chunk, pos.m_122032_());
                seesSkyHeights.m_64245_(x, z, height + chunk.m_141937_());
            } else {
                // The new map gets only this column filled; its other columns stay unset and are
                // scanned when queried.
                seesSkyHeights = new Heightmap(chunk, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES);
                seesSkyHeights.f_64233_ = b -> BetterSpawnerConfig.doesBlockSeeSky(b) == false;
                int height = calculateHeight(seesSkyHeights, chunk, pos.m_122032_());
                seesSkyHeights.m_64245_(x, z, height + chunk.m_141937_());
                SEES_SKY_HEIGHTMAPS.put(key, seesSkyHeights);
            }
        }
    }

    @SubscribeEvent
    public static void loadSpawningHeightmap(ChunkDataEvent.Load event) {
        if (event.getLevel() instanceof ServerLevel level) {
            // Only full level chunks restore a map; other chunk stages are ignored.
            if (event.getStatus() != ChunkStatus.ChunkType.LEVELCHUNK) {
                return;
            }

            // Without the tag, nothing is cached and the map is built lazily by queries or block
            // updates.
            if (event.getData().m_128441_("CanSeeSkyHeightMap")) {
                Heightmap canSeeSky = new Heightmap(event.getChunk(), Heightmap.Types.MOTION_BLOCKING_NO_LEAVES);
                canSeeSky.f_64233_ = b -> BetterSpawnerConfig.doesBlockSeeSky(b) == false;
                // The long array saved under the tag refills the map's raw column data.
                canSeeSky.m_158364_(event.getChunk(), Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, event.getData().m_128467_("CanSeeSkyHeightMap"));
                String key = getKey(level, event.getChunk().m_7697_());
                SEES_SKY_HEIGHTMAPS.put(key, canSeeSky);
            }
        }
    }

    @SubscribeEvent
    public static void saveSpawningHeightmap(ChunkDataEvent.Save event) {
        if (event.getLevel() instanceof ServerLevel level) {
            String key = getKey(level, event.getChunk().m_7697_());

            if (SEES_SKY_HEIGHTMAPS.containsKey(key)) {
                Heightmap seesSky = SEES_SKY_HEIGHTMAPS.get(key);
                event.getData().m_128388_("CanSeeSkyHeightMap", seesSky.m_64239_());
                // The entry is dropped after writing, so until the chunk is next loaded from disk,
                // queries rebuild it by scanning.
                SEES_SKY_HEIGHTMAPS.remove(key);
            }
        }
    }

    @SubscribeEvent
    public static void onChunkUnload(ChunkEvent.Unload event) {
        if (event.getLevel() instanceof ServerLevel level) {
            String key = getKey(level, event.getChunk().m_7697_());
            // Drops the entry so unloaded chunks hold no cache; this runs whether or not a save
            // came first.
            SEES_SKY_HEIGHTMAPS.remove(key);
        }
    }

    private static String getKey(Level world, ChunkPos pos) {
        String dimensionKey = world.m_220362_().m_135782_().toString();
        String chunkKey = pos.toString();

        // The dimension id is included so equal chunk coordinates in different dimensions do not
        // share an entry.
        return dimensionKey + ": " + chunkKey;
    }
}
