package com.pixelmonmod.pixelmon.api.storage.research.save;

import com.pixelmonmod.pixelmon.api.storage.research.ResearchStorage;

import java.util.concurrent.Executor;

import net.minecraftforge.event.server.ServerStoppingEvent;

/**
 * Decides when research storages are written, either batched on a background executor or inline.
 */
public interface ResearchStorageSaveScheduler {

    /**
     * Gets the scheduler used to save in the background or inline.
     * @return scheduler
     */
    Executor getScheduler();

    /**
     * Called when the server is shut down.
     * @param event info about the shutdown usually not used.
     */
    void onServerStopping(ServerStoppingEvent event);

    /**
     * Used to add {@link ResearchStorage} you wish to save.
     * Does nothing by default.
     *
     * @param storage the storage we want to save
     */
    default void save(ResearchStorage storage) {

    }

}
