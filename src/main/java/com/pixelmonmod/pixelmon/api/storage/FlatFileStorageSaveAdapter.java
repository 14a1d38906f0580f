package com.pixelmonmod.pixelmon.api.storage;

import java.io.File;

/**
 * Implemented on {@link StorageSaveAdapter} instances that operate off a flat system such as files stored on local disk.
 * This will allow {@link PokemonStorage} instances to be written to the file returned by {@link #getFile(PokemonStorage)} when they are dirty and are being saved to disk.
 */
public interface FlatFileStorageSaveAdapter extends StorageSaveAdapter {

    /**
     * Returns the file the given storage's data should be written to.
     *
     * @param storage
     *            The {@link PokemonStorage} to be written
     */
    File getFile(PokemonStorage storage);
}
