/*
 * Queues player and computer storages and writes them through a wrapped StorageAdapter on one
 * background thread every PixelmonConfig.asyncInterval seconds. The save methods only enqueue. The
 * scheduled task, flush and serverStopped drain both queues by serializing each entry to NBT and
 * passing it to the wrapped adapter. Reads and direct writes go straight to the wrapped adapter,
 * so callers can use the getQueued methods to find a copy not yet written.
 */
package com.pixelmonmod.pixelmon.storage;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.config.PixelmonConfig;

import java.util.Deque;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.common.FMLCommonHandler;

public class AsyncStorageWrapper implements StorageAdapter {
    private ScheduledExecutorService executor;
    private Deque<PlayerStorage> playerStorages;
    private Deque<PlayerComputerStorage> playerComputerStorages;
    private final StorageAdapter storageAdapter;
    private final int interval;


    public AsyncStorageWrapper(StorageAdapter storageAdapter) {
        // One thread runs both the periodic drain and flush, so those two never overlap.
        this.executor = Executors.newScheduledThreadPool(1);
        this.playerStorages = new ConcurrentLinkedDeque<PlayerStorage>();
        this.playerComputerStorages = new ConcurrentLinkedDeque<PlayerComputerStorage>();
        this.storageAdapter = storageAdapter;
        this.interval = PixelmonConfig.asyncInterval;
        // First runs after interval seconds, then every interval seconds. While no server instance
        // exists or its check is false, entries stay queued. Throwables are caught so a failure
        // does not stop later runs.
        executor.scheduleAtFixedRate(() -> {
            try {
                if (FMLCommonHandler.instance().getMinecraftServerInstance() != null && FMLCommonHandler.instance().getMinecraftServerInstance().func_71278_l()) this.saveAllQueued();
            }
            catch (Throwable t) {
                Pixelmon.LOGGER.error("Error while saving pixelmon data async! This could be bad!", t);
            }
        }, interval, interval, TimeUnit.SECONDS);
        Pixelmon.LOGGER.info("Async world saving ACTIVE!!");
    }

    /**
     * Scans the queue by player UUID and returns null when no storage for that player is waiting.
     */
    public PlayerStorage getQueuedStorage(UUID id) {
        for (PlayerStorage p : this.playerStorages) {
            if (p.getPlayerID().equals(id)) {
                return p;
            }
        }
        return null;
    }

    public PlayerComputerStorage getQueuedComputerStorage(UUID id) {
        for (PlayerComputerStorage p : this.playerComputerStorages) {
            if (p.getPlayerID().equals(id)) {
                return p;
            }
        }
        return null;
    }

    public void flush() {
        try {
            // Runs the drain on the save thread and blocks until it ends; failures and interrupts
            // are printed, not rethrown.
            this.executor.submit(this::saveAllQueued).get();
        }
        catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }
    }

    public void serverStopped() {
        Pixelmon.LOGGER.info("Server stopping. Saving all queued saves!");
        // Drains on the calling thread, not the executor.
        this.saveAllQueued();
    }

    public void savePlayerStorage(PlayerStorage playerStorage) {
        // A storage already queued is not added twice; it is serialized in its state at drain
        // time.
        if (!this.playerStorages.contains(playerStorage)) {
            this.playerStorages.add(playerStorage);
        }
    }

    public void saveComputerStorage(PlayerComputerStorage computer) {
        if (computer.hasChanges() && !this.playerComputerStorages.contains(computer)) {
            this.playerComputerStorages.add(computer);
        }
    }

    public NBTTagCompound readPlayerData(UUID playerUUID) {
        return this.storageAdapter.readPlayerData(playerUUID);
    }

    public void writePlayerData(UUID playerUUID, NBTTagCompound storage) {
        this.storageAdapter.writePlayerData(playerUUID, storage);
    }

    public NBTTagCompound readComputerData(UUID playerUUID) {
        return this.storageAdapter.readComputerData(playerUUID);
    }

    public void writeComputerData(UUID playerUUID, NBTTagCompound storage) {
        this.storageAdapter.writeComputerData(playerUUID, storage);
    }

    private void saveAllQueued() {
        this.info("Starting async player storage saving.");
        long starttime = System.currentTimeMillis();
        int count = 0;
        // Entries added while the drain runs are written in the same pass.
        while (this.playerStorages.peek() != null) {
            PlayerStorage p = this.playerStorages.poll();
            ++count;
            NBTTagCompound nbt = new NBTTagCompound();
            p.writeToNBT(nbt);
            this.storageAdapter.writePlayerData(p.getPlayerID(), nbt);
        }
        this.info("Player storage: saved " + count + ", took " + (System.currentTimeMillis() - starttime) + "ms");
        starttime = System.currentTimeMillis();
        count = 0;
        this.info("Starting async computer storage saving.");
        while (this.playerComputerStorages.peek() != null) {
            PlayerComputerStorage computer = this.playerComputerStorages.poll();
            // Checked again at write time, so a computer with no changes left is dropped without
            // being written or counted.
            if (computer.hasChanges()) {
                ++count;
                NBTTagCompound nbt = new NBTTagCompound();
                computer.writeToNBT(nbt);
                this.storageAdapter.writeComputerData(computer.getPlayerID(), nbt);
            }
        }
        this.info("Computer storage: saved " + count + ", took " + (System.currentTimeMillis() - starttime) + "ms");
    }

    // Only log progress when saves are infrequent enough not to spam the console
    private void info(String msg) {
        // With an interval of 30 nothing is logged; with 60 or more each drain logs its start and
        // counts.
        if (this.interval >= 60) {
            Pixelmon.LOGGER.info(msg);
        }
    }
}
