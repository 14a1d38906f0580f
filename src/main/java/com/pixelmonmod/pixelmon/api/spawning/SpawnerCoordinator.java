/*
 * Drives a list of spawners from the Forge server tick. activate registers the instance on the
 * event bus and deactivate unregisters it, and the active flag keeps it from being registered
 * twice. At the END phase of each tick, tick first drops player tracking spawners whose tracked
 * player is null. It then adds a spawner for each online player whose m_6302_ matches no spawner
 * name, ignoring case. Last, it runs doPass on a copy of the list, logging any spawner that throws
 * and going on to the next. PROCESSOR is a single daemon thread for work kept off the server
 * thread.
 */
package com.pixelmonmod.pixelmon.api.spawning;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.spawning.PlayerTrackingSpawner;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.annotation.Nullable;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Runs the spawners: while active it gives every spawner a pass each server tick, and keeps one
 * player tracking spawner (named after the player) for each player online.
 */
public class SpawnerCoordinator {
    /**
     * Where spawning work that need not run on the server thread is done.
     */
    public static final ExecutorService PROCESSOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "Pixelmon Spawner Processor");
        // As a daemon, the thread does not keep the JVM running once every other thread has ended.
        thread.setDaemon(true);
        return thread;
    });

    public final List<AbstractSpawner> spawners = Lists.newArrayList();
    private boolean active = false;

    public SpawnerCoordinator(AbstractSpawner... spawners) {
        this.spawners.addAll(Lists.newArrayList(spawners));
    }

    public SpawnerCoordinator activate() {
        if (!this.active) {
            this.active = true;
            MinecraftForge.EVENT_BUS.register(this);
        }
        return this;
    }

    public void deactivate() {
        if (this.active) {
            this.active = false;
            MinecraftForge.EVENT_BUS.unregister(this);
        }
    }

    public boolean getActive() {
        return this.active;
    }

    @Nullable
    public AbstractSpawner getSpawner(String name) {
        for (AbstractSpawner spawner : this.spawners) {
            if (spawner.name.equalsIgnoreCase(name)) {
                return spawner;
            }
        }
        return null;
    }

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        // Only the END phase goes on, so each server tick gets one pass; events that arrive while
        // inactive are ignored too.
        if (event.phase != TickEvent.Phase.END || !this.active) {
            return;
        }
        this.tick(event.getServer());
    }

    public void tick(MinecraftServer server) {
        if (server == null) {
            return;
        }
        List<ServerPlayer> players = server.m_6846_().m_11314_();
        // This pruning runs before the loop below, so a player whose old spawner was dropped here
        // gets a new one in the same tick.
        this.spawners.removeIf(spawner -> spawner instanceof PlayerTrackingSpawner tracking && tracking.getTrackedPlayer() == null);
        for (ServerPlayer player : players) {
            // Any spawner whose name equals the player's m_6302_, ignoring case, counts as a
            // match, whether or not it is a tracking spawner, and then none is added.
            if (this.getSpawner(player.m_6302_()) == null) {
                this.spawners.add(PlayerTrackingSpawner.forPlayer(player));
            }
        }
        // The loop runs over a copy, so a pass that adds or removes spawners does not disturb this
        // iteration.
        for (AbstractSpawner spawner : Lists.newArrayList(this.spawners)) {
            try {
                spawner.doPass(this);
            } catch (Exception e) {
                Pixelmon.LOGGER.error("Spawner " + spawner.name + " failed its pass", e);
            }
        }
    }
}
