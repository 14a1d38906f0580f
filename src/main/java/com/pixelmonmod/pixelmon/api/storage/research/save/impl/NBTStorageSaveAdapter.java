/*
 * Persists each research storage as one NBT file per unique id and reads it back. Saving
 * serializes the storage, writes the tag to a sibling ".temp" file and only then moves it onto the
 * real file, so a write that fails part way leaves the previous file alone. Loading never returns
 * null: a missing file, an unreadable file or any other failure each yields a fresh
 * PixelmonResearchStorage for that id, and an unreadable file is first copied aside as a backup.
 */
package com.pixelmonmod.pixelmon.api.storage.research.save.impl;

import com.google.common.io.Files;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.storage.research.ResearchStorage;
import com.pixelmonmod.pixelmon.api.storage.research.impl.PixelmonResearchStorage;
import com.pixelmonmod.pixelmon.api.storage.research.save.ResearchStorageSaveAdapter;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraftforge.server.ServerLifecycleHooks;

public class NBTStorageSaveAdapter implements ResearchStorageSaveAdapter {

    @Override
    public void save(ResearchStorage storage) {
        // Serializing happens outside the try, so an exception from serialize reaches the caller
        // before any file is touched; only IOException is logged below.
        File file = this.getFile(storage);
        CompoundTag nbt = storage.serialize();
        File tempFile = new File(file.getPath() + ".temp");
        try {
            Files.createParentDirs(file);
            tempFile.createNewFile();
            try (FileOutputStream outputStream = new FileOutputStream(tempFile);
                 DataOutputStream dataStream = new DataOutputStream(outputStream)) {
                NbtIo.m_128941_(nbt, dataStream);
            }
            if (tempFile.exists()) {
                // The old file is deleted first so the rename targets a free path, leaving
                // X.research in place of X.research.temp.
                if (file.exists()) {
                    file.delete();
                }
                tempFile.renameTo(file);
            }
        } catch (IOException e) {
            Pixelmon.LOGGER.error("Couldn't write research player data file for " + storage.getUniqueId().toString(), e);
        }
    }

    @Override
    public ResearchStorage load(UUID uuid) {
        try {
            PixelmonResearchStorage storage = new PixelmonResearchStorage(uuid);
            File file = this.getFile(storage);
            if (!file.exists()) {
                return storage;
            } else {
                try {
                    try (DataInputStream dataStream = new DataInputStream(new FileInputStream(file))) {
                        CompoundTag nbt = NbtIo.m_128928_(dataStream);
                        storage.deserialize(nbt);
                        return storage;
                    }
                } catch (Exception e) {
                    Pixelmon.LOGGER.error("Couldn't load player data file for " + uuid.toString(), e);
                    try {
                        // Keeps the unreadable bytes beside the original, e.g. X.research.backup,
                        // because the empty storage returned here will overwrite X.research on its
                        // next save.
                        File backupFile = new File(file.getParentFile(), file.getName() + ".backup");
                        Files.copy(file, backupFile);
                    } catch (Exception e2) {
                        Pixelmon.LOGGER.error("Unable to save a backup", e2);
                    }

                    return new PixelmonResearchStorage(uuid);
                }
            }
        } catch (Exception e) {
            // Covers failures outside the read itself, such as building the storage or resolving
            // the file path.
            Pixelmon.LOGGER.error("Failed to load storage! UUID: " + uuid.toString(), e);
            return new PixelmonResearchStorage(uuid);
        }
    }

    /**
     * Both save and load rely on the current server from ServerLifecycleHooks to find the
     * directory, giving <dir>/pokemon/<uuid>.research.
     */
    private File getFile(ResearchStorage storage) {
        ServerLevel overworld = ServerLifecycleHooks.getCurrentServer().m_129880_(Level.f_46428_);
        return new File(overworld.m_8895_().f_78146_, "pokemon/" + storage.getUniqueId().toString() + ".research");
    }
}
