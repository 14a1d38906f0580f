package com.pixelmonmod.pixelmon.storage.schedulers;

import com.google.common.collect.Iterables;
import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.storage.PokemonStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.storage.StorageSaveScheduler;

import java.util.Deque;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraftforge.event.server.ServerStoppingEvent;

/**
 * Loads and saves storages off the server thread. Storages to save are queued, and every configured
 * interval (in seconds) the queue and every changed cached storage are written on a pool thread.
 */
public class PixelmonStorageAsyncScheduler implements StorageSaveScheduler {

    protected final ScheduledExecutorService executor;

    protected final Deque<PokemonStorage> saveList;

    /**
     * While true a flush is running; saves asked for meanwhile are retried a second later.
     */
    protected final AtomicBoolean saving;

    public PixelmonStorageAsyncScheduler() {
        this.executor = Executors.newScheduledThreadPool(5, new ThreadFactoryBuilder().setDaemon(true).setNameFormat("pixelmon_storage_%d").build());
        this.saveList = new ConcurrentLinkedDeque<>();
        this.saving = new AtomicBoolean(false);
        int interval = Math.max(1, PixelmonConfigProxy.getStorage().getAsyncInterval());
        this.executor.scheduleAtFixedRate(() -> {
            try {
                if (this.saving.compareAndSet(false, true)) {
                    try {
                        this.queueChangedStorages();
                        this.flush();
                    } finally {
                        this.saving.set(false);
                    }
                }
            } catch (Exception e) {
                Pixelmon.LOGGER.error("Async storage saving encountered a major error.", e);
            }
        }, interval, interval, TimeUnit.SECONDS);
    }

    @Override
    public Executor getScheduler() {
        return this.executor;
    }

    @Override
    public void save(PokemonStorage storage) {
        // Without async saving (storage config), a storage is written at once on the calling thread; so is one no
        // longer cached (its player left), which the player's next join loads from the file.
        if (!PixelmonConfigProxy.getStorage().isUseAsyncSaving() || !Iterables.contains(StorageProxy.getAllCachedStorages(), storage)) {
            StorageProxy.getSaveAdapter().save(storage);
            storage.setHasChanged(false);
        } else if (this.saving.get()) {
            this.executor.schedule(() -> this.save(storage), 1, TimeUnit.SECONDS);
        } else if (!this.saveList.contains(storage)) {
            this.saveList.add(storage);
        }
    }

    /**
     * Writes everything that is queued or changed before the server goes down, on the stopping
     * thread, waiting for a running flush first.
     */
    @Override
    public void onServerStopping(ServerStoppingEvent event) {
        long waitUntil = System.currentTimeMillis() + 4000;
        while (!this.saving.compareAndSet(false, true)) {
            if (System.currentTimeMillis() > waitUntil) {
                break;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        try {
            this.queueChangedStorages();
            this.flush();
        } finally {
            this.saving.set(false);
        }
    }

    public void queueChangedStorages() {
        for (PokemonStorage storage : StorageProxy.getAllCachedStorages()) {
            if (storage.getShouldSave() && !this.saveList.contains(storage)) {
                this.saveList.add(storage);
            }
        }
    }

    public void flush() {
        while (!this.saveList.isEmpty()) {
            PokemonStorage storage = this.saveList.removeFirst();
            try {
                StorageProxy.getSaveAdapter().save(storage);
                storage.setHasChanged(false);
            } catch (Exception e) {
                Pixelmon.LOGGER.error("Couldn't save storage of type " + storage.getClass().getSimpleName() + " and UUID: " + storage.getUniqueId(), e);
            }
        }
    }
}
