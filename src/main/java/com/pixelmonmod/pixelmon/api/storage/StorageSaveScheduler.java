/*
 * Contract for the executor and server-stopping hook used to save storages; the default save
 * writes through the proxy's registered adapter.
 */
package com.pixelmonmod.pixelmon.api.storage;

import java.util.concurrent.Executor;

import net.minecraftforge.event.server.ServerStoppingEvent;

public interface StorageSaveScheduler {

    Executor getScheduler();

    void onServerStopping(ServerStoppingEvent event);

    default void save(PokemonStorage storage) {
        StorageProxy.getSaveAdapter().save(storage);
        // The changed flag is cleared only after the adapter's save returns, so a save that throws
        // leaves it set.
        storage.setHasChanged(false);
    }
}
