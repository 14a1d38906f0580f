package com.pixelmonmod.pixelmon.storage.adapters;

import com.google.common.io.Files;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.storage.FlatFileStorageSaveAdapter;
import com.pixelmonmod.pixelmon.api.storage.PCStorage;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.PokemonStorage;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import javax.annotation.Nonnull;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Stores each storage as an NBT file under the world's pokemon folder: the party as
 * {@code <uuid>.pk}, the PC as {@code <uuid>.comp}.
 */
public class NBTStorageSaveAdapter implements FlatFileStorageSaveAdapter {

    @Override
    public void save(PokemonStorage storage) {
        File file = this.getFile(storage);
        CompoundTag nbt = storage.writeToNBT(new CompoundTag());
        // Writing to a sibling temp file first means a failed write leaves the previous file
        // intact until the rename.
        File tempFile = new File(file.getPath() + ".temp");
        try {
            // The world's pokemon folder may not exist yet on a world's first save.
            Files.createParentDirs(file);
            tempFile.createNewFile();
            try (FileOutputStream outputStream = new FileOutputStream(tempFile);
                 DataOutputStream dataStream = new DataOutputStream(outputStream)) {
                NbtIo.m_128941_(nbt, dataStream);
            }
            if (tempFile.exists()) {
                // renameTo's behaviour with an existing target depends on the platform, so the old
                // file is removed first. Between the delete and the rename, only the temp file
                // holds the data.
                if (file.exists()) {
                    file.delete();
                }
                tempFile.renameTo(file);
            }
        } catch (IOException e) {
            Pixelmon.LOGGER.error("Couldn't write player data file for " + storage.getUniqueId(), e);
        }
    }

    /**
     * Never fails: a missing file gives a new empty storage (a party holds the starting balance), an
     * unreadable one is copied to a .backup file and also gives a new empty storage.
     */
    @Nonnull
    @Override
    public <T extends PokemonStorage> CompletableFuture<T> load(UUID uuid, Class<T> clazz) {
        T storage;
        try {
            // Every storage class needs a public constructor taking just the UUID, or loading
            // fails.
            storage = clazz.getConstructor(UUID.class).newInstance(uuid);
        } catch (ReflectiveOperationException e) {
            Pixelmon.LOGGER.error("Couldn't create a storage of type " + clazz.getSimpleName() + " for " + uuid, e);
            return CompletableFuture.failedFuture(e);
        }
        File file = this.getFile(storage);
        if (!file.exists()) {
            // A new player's party starts with the PokéDollars config's starting balance.
            if (storage instanceof PlayerPartyStorage party) {
                // The balance is normalised through a plain string. A starting balance of 500.0
                // becomes "500", with scale 0, not 500.0.
                party.setBalance(new BigDecimal(BigDecimal.valueOf(PixelmonConfigProxy.getPokeDollars().getStartingBalance()).stripTrailingZeros().toPlainString()));
            }
            return CompletableFuture.completedFuture(storage);
        }
        CompoundTag nbt;
        try (DataInputStream dataStream = new DataInputStream(new FileInputStream(file))) {
            nbt = NbtIo.m_128928_(dataStream);
        } catch (Exception e) {
            Pixelmon.LOGGER.error("Couldn't load player data file for " + uuid, e);
            try {
                // Guava's copy overwrites an older .backup of the same file.
                Files.copy(file, new File(file.getParentFile(), file.getName() + ".backup"));
            } catch (Exception e2) {
                Pixelmon.LOGGER.error("Unable to save a backup", e2);
            }
            // The unreadable file stays in place and the next save replaces it with this empty
            // storage.
            return CompletableFuture.completedFuture(storage);
        }
        // The cast makes the result match the requested class T.
        return storage.readFromNBT(nbt).thenApply(clazz::cast);
    }

    /**
     * Needs a running server: the folder is the world folder's "pokemon" folder.
     */
    @Override
    public File getFile(PokemonStorage storage) {
        File folder = ServerLifecycleHooks.getCurrentServer().getWorldDirectory().resolve("pokemon").toFile();
        // Any storage that is not a PC, the party included, gets ".pk".
        String extension = storage instanceof PCStorage ? ".comp" : ".pk";
        return new File(folder, storage.getUniqueId().toString() + extension);
    }
}
