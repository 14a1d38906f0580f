package com.pixelmonmod.pixelmon.api.entity.npc;

import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerChunkCache;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Helper class for entity objects, primarily used by {@link EntityStorage}
 *
 * @param <T> the entity this object is for
 */
public final class StoredEntity<T extends Entity> {

    private final UUID uuid;
    private final long creationDate;
    private String displayName;
    private ResourceKey<Level> world;
    private BlockPos lastPosition;

    /**
     * world and lastPosition are not null-checked here, but loadChunk and NBT saving both
     * dereference them.
     */
    public StoredEntity(UUID uuid, long creationDate, String displayName, ResourceKey<Level> world, BlockPos lastPosition) {
        this.uuid = uuid;
        this.creationDate = creationDate;
        this.displayName = displayName;
        this.world = world;
        this.lastPosition = lastPosition;
    }

    /**
     * Finds the entity based on the level it is supposed to be in
     *
     * @param level the level this entity is supposed to be in
     * @return if null, the entity is not loaded
     */
    public T findEntity(Level level) {
        // This is an unchecked cast, so the caller has to know the UUID really belongs to a T. A
        // mismatch only fails later, at the caller's use site.
        Entity entity = level.m_142646_().m_142694_(this.uuid);
        return (T) entity;
    }

    /**
     * Finds the entity based on every level in the minecraft server
     *
     * @return if null, the entity is not loaded
     */
    public T findEntity() {
        // Levels are searched in the order the server gives them, and the first match wins.
        for (ServerLevel level : ServerLifecycleHooks.getCurrentServer().m_129785_()) {
            T entity = this.findEntity(level);
            if (entity != null) {
                return entity;
            }
        }
        return null;
    }

    /**
     * Utility method to get the chunk at this entity's last known position without blocking.
     *
     * @return a completable future for the chunk, completed with null if the world is not loaded
     */
    public CompletableFuture<ChunkAccess> loadChunk() {
        ServerLevel dimension = ServerLifecycleHooks.getCurrentServer().m_129880_(this.world);
        if (dimension == null) {
            return CompletableFuture.completedFuture(null);
        }

        ChunkPos chunkPos = new ChunkPos(this.lastPosition);
        ServerChunkCache serverChunk = dimension.m_7726_();
        // The final true argument means the chunk is loaded, or created if it is missing. The left()
        // branch of the Either is assumed to be present, so a failed load makes get() throw inside
        // the future rather than completing it with null.
        return serverChunk.m_8431_(chunkPos.f_45578_, chunkPos.f_45579_, ChunkStatus.f_62326_, true)
                .thenApply(either -> either.left().get());
    }

    public UUID uuid() {return this.uuid;}

    public long creationDate() {return this.creationDate;}

    public String displayName() {return this.displayName;}

    public void displayName(String displayName) {this.displayName = displayName;}

    public ResourceKey<Level> world() {return this.world;}

    public BlockPos lastPosition() {return this.lastPosition;}

    public void world(ResourceKey<Level> world) {this.world = world;}

    public void lastPosition(BlockPos lastPosition) {this.lastPosition = lastPosition;}

    /**
     * Equality and hashing use only uuid, creationDate and displayName. Entries that differ only
     * in world or last position therefore compare equal, and changing displayName after insertion
     * into a hash set changes the hash.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (obj == null || obj.getClass() != this.getClass()) return false;
        StoredEntity<?> that = (StoredEntity<?>) obj;
        return Objects.equals(this.uuid, that.uuid) &&
                this.creationDate == that.creationDate &&
                Objects.equals(this.displayName, that.displayName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.uuid, this.creationDate, this.displayName);
    }

    @Override
    public String toString() {
        return "StoredEntity[" +
                "uuid=" + this.uuid + ", " +
                "creationDate=" + this.creationDate + ", " +
                "displayName=" + this.displayName + ']';
    }

}
