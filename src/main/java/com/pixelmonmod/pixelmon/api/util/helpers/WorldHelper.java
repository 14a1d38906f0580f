/*
 * Static world utilities for server code: finding a level by its stored name, measuring fluid
 * columns, spawning dust particles, casting eye-line rays, listing block entities near a box, and
 * testing whether a position lies in a named structure. The structure test relies on a
 * per-dimension cache that the two Forge chunk listeners fill and empty as chunks load and unload.
 * It therefore only sees structure starts of chunks that are currently loaded on the server.
 * Structures resolved by name are cached separately, so the registry is consulted once for each
 * lower-cased name that resolves.
 */
package com.pixelmonmod.pixelmon.api.util.helpers;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.mojang.datafixers.util.Pair;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.storage.ServerLevelData;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.joml.Vector3f;

/**
 * Registered on the Forge event bus, so the static chunk load and unload handlers below are
 * called.
 */
@Mod.EventBusSubscriber(
        modid = "pixelmon",
        bus = Mod.EventBusSubscriber.Bus.FORGE
)
public class WorldHelper {

    /**
     * Maps a dimension id, then a chunk (x, z), to the structure starts recorded when that chunk
     * loaded; the chunk's entry is removed when it unloads.
     */
    private static final Map<String, Map<Pair<Integer, Integer>, List<StructureStart>>> STRUCTURES = Maps.newConcurrentMap();
    /**
     * Structure found in the registry, keyed by the lower-cased name passed to insideStructure.
     */
    private static final Map<String, Structure> CACHED_STRUCTURES = Maps.newConcurrentMap();

    /**
     * Lazy method to find a specific world from its level name
     */
    public static Optional<Level> findLevel(final String name) {
        // Checks every loaded server level and returns the first whose stored level name matches,
        // ignoring case; no match gives an empty Optional.
        for (ServerLevel allLevel : ServerLifecycleHooks.getCurrentServer().getAllLevels()) {
            if (((ServerLevelData) allLevel.getLevelData()).getLevelName().equalsIgnoreCase(name)) return Optional.ofNullable(allLevel);
        }
        return Optional.empty();
    }

    public static <T extends Entity> T getEntityByUUID(ServerLevel world, UUID uuid, Class<T> clazz) {
        return (T) world.getEntity(uuid);
    }

    /**
     * Counts upward from pos while the block is water or lava, so a result of 3 means pos and the
     * two blocks above it are fluid; a non-fluid pos gives 0.
     */
    public static int getWaterDepth(BlockPos pos, Level worldObj) {
        int count = 0;
        while (worldObj.getBlockState(pos).getBlock() == Blocks.WATER || worldObj.getBlockState(pos).getBlock() == Blocks.LAVA) {
            pos = pos.above();
            ++count;
        }

        return count;
    }

    public static void spawnRedstoneParticle(Level world, double posX, double posY, double posZ, double r, double g, double b) {
        // Dust particle of scale 1 with no velocity, coloured by r, g and b cast to float.
        world.addParticle(new DustParticleOptions(new Vector3f((float) r, (float) g, (float) b), (float) 1), posX, posY, posZ, 0.0D, 0.0D, 0.0D);
    }

    @Nullable
    public static HitResult rayTraceEyes(LivingEntity entity, double length) {
        // The ray starts at eye height above the entity's position and runs length blocks along
        // the look vector; for example, length 5 looking straight down ends 5 blocks below the
        // eyes.
        Vec3 startPos = new Vec3(entity.getX(), entity.getEyeY(), entity.getZ());
        Vec3 endPos = startPos.add(new Vec3(entity.getLookAngle().x * length, entity.getLookAngle().y * length, entity.getLookAngle().z * length));
        // Stops at block collision shapes and at any fluid, source or flowing.
        return entity.level().clip(new ClipContext(startPos, endPos, ClipContext.Block.COLLIDER, ClipContext.Fluid.ANY, entity));
    }

    @SubscribeEvent
    public static void onLoad(ChunkEvent.Load event) {
        // Only server levels are tracked, matching the ServerLevel that insideStructure receives.
        if (!(event.getLevel() instanceof ServerLevel)) return;
        // Chunks without structure starts add no entry, so lookups for them find null.
        if (event.getChunk().getAllStarts().isEmpty()) return;
        Map<Pair<Integer, Integer>, List<StructureStart>> dimensionStructures = STRUCTURES.computeIfAbsent(((ServerLevel) event.getLevel()).dimension().location().toString(), unused -> Maps.newHashMap());
        // A copy-on-write list lets insideStructure iterate over a snapshot while another thread
        // appends.
        List<StructureStart> structureStarts = dimensionStructures.computeIfAbsent(Pair.of(event.getChunk().getPos().x, event.getChunk().getPos().z), unusedKey -> Lists.newCopyOnWriteArrayList());
        // Appends to any list already stored for this chunk.
        structureStarts.addAll(event.getChunk().getAllStarts().values());
    }

    @SubscribeEvent
    public static void onUnload(ChunkEvent.Unload event) {
        if (!(event.getLevel() instanceof ServerLevel)) return;
        Map<Pair<Integer, Integer>, List<StructureStart>> dimensionStructures = STRUCTURES.computeIfAbsent(((ServerLevel) event.getLevel()).dimension().location().toString(), unused -> Maps.newHashMap());
        // Drops the whole chunk entry, so structure tests in this chunk return false until it
        // loads again.
        dimensionStructures.remove(Pair.of(event.getChunk().getPos().x, event.getChunk().getPos().z));
    }

    public static boolean insideStructure(ServerLevel world, String structure, BlockPos pos) {
        // When a name is missing from the registry, computeIfAbsent stores nothing, so the name is
        // looked up again on the next call and this method returns false.
        Structure value = CACHED_STRUCTURES.computeIfAbsent(structure.toLowerCase(Locale.ROOT), s -> world.structureManager().registryAccess().registry(Registries.STRUCTURE).get().get(ResourceLocationHelper.of(structure)));
        if (value == null) return false;
        // Shifting by 4 gives the chunk coordinate and rounds toward negative infinity: x = 35
        // gives chunk 2, and x = -1 gives chunk -1.
        int chunkX = pos.getX() >> 4;
        int chunkZ = pos.getZ() >> 4;
        Map<Pair<Integer, Integer>, List<StructureStart>> dimensionStructures = STRUCTURES.computeIfAbsent(world.dimension().location().toString(), unused -> Maps.newHashMap());
        // Only the starts recorded for the chunk containing pos are checked.
        List<StructureStart> structureStarts = dimensionStructures.get(Pair.of(chunkX, chunkZ));
        if (structureStarts == null || structureStarts.isEmpty()) return false;
        for (StructureStart structureStart : structureStarts) {
            // Matches when the start belongs to the requested structure and its bounding box
            // contains pos.
            if (Objects.equals(structureStart.getStructure(), value) && structureStart.getBoundingBox().isInside(pos)) {
                return true;
            }
        }
        return false;
    }

    public static List<BlockEntity> getBlockEntitiesWithinAABB(Level world, AABB aabb) {
        // Pads the box by 2 blocks on each side, floors the minimum and ceils the maximum; for
        // minX 0 and maxX 20 this gives floor(-2/16) = -1 and ceil(22/16) = 2, so chunks -1, 0 and
        // 1 are scanned because the upper bound is exclusive.
        int minChunkX = Mth.floor((aabb.minX - 2D) / 16D);
        int maxChunkX = Mth.ceil((aabb.maxX + 2D) / 16D);
        int minChunkZ = Mth.floor((aabb.minZ - 2D) / 16D);
        int maxChunkZ = Mth.ceil((aabb.maxZ + 2D) / 16D);
        List<BlockEntity> list = Lists.newArrayList();
        for (int chunkX = minChunkX; chunkX < maxChunkX; ++chunkX) {
            for (int chunkZ = minChunkZ; chunkZ < maxChunkZ; ++chunkZ) {
                // With load set to false, getChunk returns only chunks already loaded, so unloaded
                // chunks are skipped rather than loaded or generated.
                if (world.getChunkSource().getChunk(chunkX, chunkZ, false) != null) {
                    list.addAll(world.getChunk(chunkX, chunkZ).getBlockEntities().values());
                }
            }
        }
        return list;
    }
}
