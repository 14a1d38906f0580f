/*
 * Saves every cached Pokémon storage whose save flag is set, both when the server stops and when a
 * world-save event arrives. Save events are deduplicated by the value of the server's m_129921_: a
 * save runs only if that value has moved past the one recorded at the last save.
 */
package com.pixelmonmod.pixelmon.storage.schedulers;

import com.pixelmonmod.pixelmon.api.storage.PokemonStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.storage.StorageSaveScheduler;

import java.util.concurrent.Executor;

import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public class PixelmonStorageStandardScheduler implements StorageSaveScheduler {
    protected int lastSaveTick = 0;

    @Override
    public Executor getScheduler() {
        // The running server object itself serves as the executor for scheduled storage work.
        return ServerLifecycleHooks.getCurrentServer();
    }

    @Override
    public void onServerStopping(ServerStoppingEvent event) {
        this.saveAll();
        // Resetting to 0 lets the next save event with any positive m_129921_ value save again.
        this.lastSaveTick = 0;
    }

    @SubscribeEvent
    public void onWorldSave(LevelEvent.Save event) {
        int currentTick = ServerLifecycleHooks.getCurrentServer().m_129921_();
        // Several levels can fire a save event at the same value; at 500, the first saves and
        // records 500, and the rest see 500 > 500 false.
        if (currentTick > this.lastSaveTick) {
            this.saveAll();
            this.lastSaveTick = currentTick;
        }
    }

    public void saveAll() {
        for (PokemonStorage storage : StorageProxy.getAllCachedStorages()) {
            if (!storage.getShouldSave()) continue;
            this.save(storage);
        }
    }
}
