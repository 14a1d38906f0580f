/*
 * Batches research-storage saves onto a pool of five daemon threads. A repeating task takes the
 * saving flag, queues every cached storage not already waiting, then drains the deque through the
 * configured save adapter. save() adds to the same deque, or retries a second later while a pass
 * holds the flag. The AtomicBoolean is the only coordination between the periodic pass, save() and
 * the shutdown flush, which runs on the caller's thread.
 */
package com.pixelmonmod.pixelmon.api.storage.research.save.impl;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.storage.research.ResearchStorage;
import com.pixelmonmod.pixelmon.api.storage.research.ResearchStorageProxy;
import com.pixelmonmod.pixelmon.api.storage.research.save.ResearchStorageSaveScheduler;

import java.util.Deque;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraftforge.event.server.ServerStoppingEvent;

public class PixelmonStorageAsyncScheduler implements ResearchStorageSaveScheduler {

    protected final ScheduledExecutorService executor;

    protected final Deque<ResearchStorage> saveList;

    protected final AtomicBoolean saving;

    public PixelmonStorageAsyncScheduler() {
        this.executor = Executors.newScheduledThreadPool(5, new ThreadFactoryBuilder().setDaemon(true).setNameFormat("pixelmon_async_storage_%d").build());
        this.saveList = new ConcurrentLinkedDeque<>();
        this.saving = new AtomicBoolean(false);
        Pixelmon.LOGGER.info("Started the async storage scheduler.");
        // Delay and period both come from the async interval in seconds: 30 gives a first pass 30
        // seconds after construction, then one every 30 seconds. A fixed-rate task never overlaps
        // itself, so the flag is contended only by onServerStopping.
        this.executor.scheduleAtFixedRate(() -> {
            try {
                if (this.saving.compareAndSet(false, true)) {
                    try {
                        this.queueChangedStorages();
                        this.flush();
                    } finally {
                        // Releases the lock it took, even after an exception, so later ticks can still run.
                        this.saving.set(false);
                    }
                } else {
                    Pixelmon.LOGGER.error("Async saving reached scheduled save but something has our save lock.");
                }
            } catch (Exception e) {
                Pixelmon.LOGGER.error("Async saving encountered a major error.", e);
            }
        }, PixelmonConfigProxy.getStorage().getAsyncInterval(), PixelmonConfigProxy.getStorage().getAsyncInterval(), TimeUnit.SECONDS);
    }

    @Override
    public void save(ResearchStorage storage) {
        // Keeps new entries out of the deque while a pass drains it; the retry repeats each second
        // until the flag clears.
        if (this.saving.get()) {
            this.executor.schedule(() -> this.save(storage), 1, TimeUnit.SECONDS);
        } else {
            this.saveList.add(storage);
        }
    }

    @Override
    public Executor getScheduler() {
        return this.executor;
    }

    @Override
    public void onServerStopping(ServerStoppingEvent event) {
        if (this.saving.compareAndSet(false, true)) {
            this.queueChangedStorages();
            this.flush();
            this.saving.set(false);
        } else {
            // Another pass holds the flag, so this waits four seconds, then flushes and clears the
            // flag whether or not that pass finished.
            try {
                Thread.sleep(4000);
            } catch (InterruptedException e) {
                Pixelmon.LOGGER.error("Async saving encountered a major error.", e);
            }
            this.queueChangedStorages();
            this.flush();
            this.saving.set(false);
        }
    }

    public void queueChangedStorages() {
        for (ResearchStorage storage : ResearchStorageProxy.getAllCachedStorages()) {
            // A storage already queued by save() is skipped, so it is written once per pass.
            if (!this.saveList.contains(storage)) {
                this.saveList.add(storage);
            }
        }
    }

    public void flush() {
        while (!this.saveList.isEmpty()) {
            ResearchStorage storage = this.saveList.removeFirst();
            try {
                ResearchStorageProxy.getSaveAdapter().save(storage);
                // Storages without an owner leave the cache once written, so later passes stop
                // queuing them.
                if (storage.getOwner() == null) {
                    ResearchStorageProxy.invalidateCache(storage);
                }
            } catch (Exception e) {
                // A failed save is logged and skipped so the rest still drain; a storage that
                // stays cached is queued again next pass.
                Pixelmon.LOGGER.error("Couldn't save storage of type " + storage.getClass().getSimpleName() + " and UUID: " + storage.getUniqueId(), e);
            }
        }
    }
}
