/*
 * Runs day care ticking on one background thread. init schedules checkBoxes every 50 milliseconds.
 * Each run walks every cached storage, skips anything that is not a player party, and ticks that
 * party's day care if it has one.
 */
package com.pixelmonmod.pixelmon.api.daycare;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.PokemonStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.storage.breeding.PlayerDayCare;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.minecraft.DefaultUncaughtExceptionHandler;

/**
 * Singular Main Daycare Class for other dayCare events with the API.
 */
public class PixelmonDayCare {

    private static final ScheduledExecutorService EXECUTOR_SERVICE;

    static {
        // With a single thread, runs never overlap. Making it a daemon thread means it does not
        // keep the JVM alive at shutdown.
        EXECUTOR_SERVICE = Executors.newScheduledThreadPool(1,
                new ThreadFactoryBuilder()
                        .setNameFormat("DayCare Thread #%d")
                        .setDaemon(true)
                        .setUncaughtExceptionHandler(new DefaultUncaughtExceptionHandler(Pixelmon.LOGGER))
                        .build());
    }

    /**
     * Initializes Pixelmon's DayCare module.
     */
    public static void init() {
        // The first run comes 50 ms after this call. Calling init again schedules a second
        // repeating task.
        EXECUTOR_SERVICE.scheduleAtFixedRate(PixelmonDayCare::checkBoxes, 50, 50, TimeUnit.MILLISECONDS);
    }

    private static void checkBoxes() {
        // The catch is needed because scheduleAtFixedRate stops all later runs once a run throws.
        // A throw here still ends the rest of the current pass.
        try {
        for (PokemonStorage storage : StorageProxy.getAllCachedStorages()) {
            if (!(storage instanceof PlayerPartyStorage)) {
                continue;
            }
            PlayerDayCare dayCare = ((PlayerPartyStorage) storage).getDayCare();
            if (dayCare != null) {
                dayCare.tick();
            }
        }
        } catch (Exception e) {
            Pixelmon.LOGGER.error("Error while ticking day care", e);
        }
    }
}
