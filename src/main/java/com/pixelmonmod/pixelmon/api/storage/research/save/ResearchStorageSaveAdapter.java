package com.pixelmonmod.pixelmon.api.storage.research.save;

import com.pixelmonmod.pixelmon.api.storage.research.ResearchStorage;

import java.util.UUID;

import javax.annotation.Nonnull;

/**
 * Contract for persisting research storage per player; implementations decide the storage medium.
 */
public interface ResearchStorageSaveAdapter {

    /**
     * Saving call, used for adapters to store storage to storage system.
     * @param researchStorage storage to save
     */
    void save(ResearchStorage researchStorage);

    /**
     * Load storage by the {@link UUID} provided.
     * @param uuid {@link ResearchStorage#getUniqueId()}
     * @return storage
     */
    @Nonnull
    ResearchStorage load(UUID uuid);

}
