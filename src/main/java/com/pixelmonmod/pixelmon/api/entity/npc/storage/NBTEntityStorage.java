/*
 * Saves the inherited UUID map to one NBT file and rebuilds the map from that file. The root
 * compound holds one child per entity, keyed by the UUID string, with uuid, creationDate,
 * displayName, worldName and a lastPosition compound of x, y and z. readEntity and writeEntity
 * mirror each other, so renaming a key on one side needs the same change on the other.
 * IOExceptions are logged rather than thrown.
 */
package com.pixelmonmod.pixelmon.api.entity.npc.storage;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.entity.npc.StoredEntity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/**
 * NBT storage class for helping track basic information about several {@link Entity}s in a {@link File}
 *
 * @param <T> the entity this storage is for
 */
public class NBTEntityStorage<T extends Entity> extends MapBasedEntityStorage<T> {

    /**
     * The absolute path is used only in log messages.
     */
    private final String filePath;
    private final File file;

    public NBTEntityStorage(String filePath) {
        this(new File(filePath));
    }

    public NBTEntityStorage(File file) {
        this.file = file;
        this.filePath = file.getAbsolutePath();
    }

    @Override
    public void load() {
        // A missing file is created empty and load returns, leaving the map unchanged. If creation
        // fails, read() finds no file and returns null, so load also ends.
        if (!this.file.exists()) {
            try {
                Files.createFile(this.file.toPath());
                return;
            } catch (IOException e) {
                Pixelmon.LOGGER.error("Failed to create file: " + this.filePath, e);
            }
        }

        CompoundTag tag = this.read();
        if (tag == null) {
            return;
        }

        // Entries are put into the existing map without clearing it, so a UUID in the file
        // replaces the in-memory entry, while entities absent from the file remain.
        for (String key : tag.m_128431_()) {
            CompoundTag entityTag = tag.m_128469_(key);
            StoredEntity<T> entity = readEntity(entityTag);
            if (entity != null) {
                this.trackedEntities.put(entity.uuid(), entity);
            }
        }
    }

    private CompoundTag read() {
        if (!this.file.exists()) {
            return null;
        }

        try {
            // An unreadable file is logged and yields null, which load treats like a missing file.
            return NbtIo.m_128953_(this.file);
        } catch (IOException e) {
            Pixelmon.LOGGER.error("Failed to read file: " + this.filePath, e);
        }

        return null;
    }

    private StoredEntity<T> readEntity(CompoundTag tag) {
        UUID uuid = tag.m_128342_("uuid");
        long creationDate = tag.m_128454_("creationDate");
        String displayName = tag.m_128461_("displayName");
        String worldName = tag.m_128461_("worldName");
        BlockPos lastPosition = this.readPosition(tag.m_128469_("lastPosition"));
        // worldName is turned back into a key under the same registry, reversing the string that
        // writeEntity stores from world().m_135782_().
        return new StoredEntity<>(uuid, creationDate, displayName, ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(worldName)), lastPosition);
    }

    private BlockPos readPosition(CompoundTag tag) {
        int x = tag.m_128451_("x");
        int y = tag.m_128451_("y");
        int z = tag.m_128451_("z");
        return new BlockPos(x, y, z);
    }

    @Override
    public void save() {
        // If creation fails, the error is logged and writing is still attempted.
        if (!this.file.exists()) {
            try {
                Files.createFile(this.file.toPath());
            } catch (IOException e) {
                Pixelmon.LOGGER.error("Failed to create file: " + this.filePath, e);
            }
        }

        CompoundTag tag = new CompoundTag();

        // The tag is built from scratch on each save, so entries removed from the map are absent
        // from the written tag.
        for (Map.Entry<UUID, StoredEntity<T>> entry : this.trackedEntities.entrySet()) {
            tag.m_128365_(entry.getKey().toString(), this.writeEntity(entry.getValue()));
        }

        this.write(tag);
    }

    private CompoundTag writeEntity(StoredEntity<T> entity) {
        CompoundTag tag = new CompoundTag();
        tag.m_128362_("uuid", entity.uuid());
        tag.m_128356_("creationDate", entity.creationDate());
        tag.m_128359_("displayName", entity.displayName());
        tag.m_128359_("worldName", entity.world().m_135782_().toString());
        tag.m_128365_("lastPosition", this.writePosition(entity.lastPosition()));
        return tag;
    }

    private void write(CompoundTag tag) {
        try {
            NbtIo.m_128955_(tag, this.file);
        } catch (IOException e) {
            Pixelmon.LOGGER.error("Failed to write file: " + this.filePath, e);
        }
    }

    private CompoundTag writePosition(BlockPos pos) {
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("x", pos.m_123341_());
        tag.m_128405_("y", pos.m_123342_());
        tag.m_128405_("z", pos.m_123343_());
        return tag;
    }
}
