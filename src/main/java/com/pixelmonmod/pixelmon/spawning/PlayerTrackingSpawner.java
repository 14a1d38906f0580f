/*
 * forPlayer builds a spawner for one player from the wild config, and the coordinator's passes
 * call getSpawns. getSpawns looks the player up by UUID each time, collects and filters spawn
 * locations around them, draws weighted picks from the standard sets and turns them into spawn
 * actions. The number of actions is bounded by this spawner's own capacity and per-pass limit. It
 * is also bounded by caps shared with every other PlayerTrackingSpawner in
 * PixelmonSpawning.coordinator, whose tracked entities it reads.
 */
package com.pixelmonmod.pixelmon.spawning;

import com.google.common.collect.Lists;
import com.mojang.datafixers.util.Pair;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.config.SpawningWildConfig;
import com.pixelmonmod.pixelmon.api.spawning.AbstractSpawner;
import com.pixelmonmod.pixelmon.api.spawning.BlockCollection;
import com.pixelmonmod.pixelmon.api.spawning.SpawnAction;
import com.pixelmonmod.pixelmon.api.spawning.SpawnInfo;
import com.pixelmonmod.pixelmon.api.spawning.SpawnLocation;
import com.pixelmonmod.pixelmon.api.spawning.SpawnLocationCalculator;
import com.pixelmonmod.pixelmon.api.spawning.SpawnSet;
import com.pixelmonmod.pixelmon.api.spawning.archetypes.entities.pokemon.SpawnActionPokemon;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.util.WeightedSet;
import com.pixelmonmod.pixelmon.entities.SpawnLocationType;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * The wild spawner of one player: each pass it copies a slice of blocks somewhere around the
 * player (ahead of them when they move), finds the places in it where something could spawn and
 * spawns a few of the standard spawn set entries that fit, by rarity, within the wild config's caps.
 */
public class PlayerTrackingSpawner extends AbstractSpawner {
    public final UUID playerUUID;
    /**
     * Defaults used when the wild config is missing; otherwise forPlayer overwrites all of these.
     */
    public int horizontalSliceRadius = 10;
    public int verticalSliceRadius = 25;
    public float horizontalTrackFactor = 80.0F;
    public float verticalTrackFactor = 0.0F;
    public int minDistFromCentre = 5;
    public int maxDistFromCentre = 60;
    public SpawnLocationCalculator spawnLocationCalculator = new SpawnLocationCalculator();

    public PlayerTrackingSpawner(ServerPlayer player) {
        // Only the UUID is kept, so getTrackedPlayer fetches the current player object on each
        // pass and gets null while they are offline.
        super(player.m_6302_());
        this.playerUUID = player.m_20148_();
    }

    /**
     * A spawner for the player with the wild spawning settings of the config.
     */
    public static PlayerTrackingSpawner forPlayer(ServerPlayer player) {
        PlayerTrackingSpawner spawner = new PlayerTrackingSpawner(player);
        SpawningWildConfig config = PixelmonConfigProxy.getSpawningWild();
        if (config != null) {
            spawner.capacity = config.getEntitiesPerPlayer();
            spawner.spawnsPerPass = config.getSpawnsPerPass();
            // Frequency is floored at 0.01 before dividing: 2.0 gives 600 ticks, 0.5 gives 2400,
            // zero or less gives 120000, and anything above 1200 gives the minimum of 1.
            spawner.ticksPerPass = Math.max(1, (int) (1200.0F / Math.max(0.01F, config.getSpawnFrequency())));
            spawner.minDistBetweenSpawns = config.getMinimumDistanceBetweenSpawns();
            spawner.minDistFromCentre = config.getMinimumDistanceFromCentre();
            spawner.maxDistFromCentre = config.getMaximumDistanceFromCentre();
            spawner.horizontalTrackFactor = config.getHorizontalTrackFactor();
            spawner.verticalTrackFactor = config.getVerticalTrackFactor();
            spawner.horizontalSliceRadius = config.getHorizontalSliceRadius();
            spawner.verticalSliceRadius = config.getVerticalSliceRadius();
        }
        return spawner;
    }

    @Nullable
    public ServerPlayer getTrackedPlayer() {
        return ServerLifecycleHooks.getCurrentServer() == null ? null : ServerLifecycleHooks.getCurrentServer().m_6846_().m_11259_(this.playerUUID);
    }

    @Override
    public List<SpawnSet> getSpawnSets() {
        return PixelmonSpawning.standard;
    }

    @Override
    @Nullable
    public List<SpawnAction<?>> getSpawns() {
        ServerPlayer player = this.getTrackedPlayer();
        // No spawns while the player is offline, when m_5833_ is true, or in a dimension the
        // spawning config disables.
        if (player == null || player.m_5833_() || PixelmonConfigProxy.getSpawning().isSpawningDisabledDimension(player.m_9236_())) {
            return null;
        }
        BlockCollection collection = this.getTrackedBlockCollection(player, this.horizontalTrackFactor, this.verticalTrackFactor, this.horizontalSliceRadius, this.verticalSliceRadius, this.minDistFromCentre, this.maxDistFromCentre).join();
        List<SpawnLocation> locations = this.spawnLocationCalculator.calculateSpawnableLocations(collection);
        // The threshold is squared, so with minDistFromCentre 5 every location whose m_123331_
        // value to the player's position is under 25 is dropped.
        locations.removeIf(location -> location.location.pos.m_123331_(player.m_20183_()) < (double) this.minDistFromCentre * this.minDistFromCentre);
        if (locations.isEmpty()) {
            return null;
        }
        WeightedSet<Pair<SpawnInfo, SpawnLocation>> possible = this.getPossibleSpawns(locations);
        // An empty weighted set ends the pass here, before the shared caps are counted.
        if (possible.isEffectivelyEmpty()) {
            return null;
        }
        List<SpawnAction<?>> actions = Lists.newArrayList();
        // The wild config's caps: all players' natural spawns, and those in the air, in all and of this player.
        SpawningWildConfig config = PixelmonConfigProxy.getSpawningWild();
        // natural holds the entities tracked by every player spawner in the coordinator, this one
        // included; the class filter leaves out the legendary spawner's.
        List<Entity> natural = PixelmonSpawning.coordinator.spawners.stream().filter(PlayerTrackingSpawner.class::isInstance).flatMap(spawner -> spawner.spawnedTracker.getEntities().stream()).toList();
        long flying = natural.stream().filter(PlayerTrackingSpawner::isFlying).count();
        long flyingHere = this.spawnedTracker.getEntities().stream().filter(PlayerTrackingSpawner::isFlying).count();
        // Example: spawnsPerPass 3, capacity 10 with 8 tracked and a server cap of 100 with 99
        // natural spawns give min(3, 2, 1) = 1. A zero or negative room skips the loop and returns
        // an empty list rather than null.
        int room = Math.min(Math.min(this.spawnsPerPass, this.capacity - this.spawnedTracker.count()), config.getMaximumSpawnedPokemon() - natural.size());
        // Each rejected pick still uses up one of the room attempts, so a pass can return fewer
        // actions than room.
        for (int i = 0; i < room; i++) {
            Pair<SpawnInfo, SpawnLocation> pick = possible.get();
            if (pick == null) {
                continue;
            }
            if (!this.isFarEnoughFromOthers(pick.getSecond())) {
                continue;
            }
            // The flying counts are taken before the loop; an AIR location is refused once either
            // the server-wide flying cap or this player's flying cap is reached.
            if (pick.getSecond().types.contains(SpawnLocationType.AIR) && (flying >= config.getMaximumSpawnedFlyingPokemon() || flyingHere >= config.getMaximumSpawnedFlyingPokemonPerPlayer())) {
                continue;
            }
            SpawnAction<?> action = pick.getFirst().construct(this, pick.getSecond());
            if (action != null) {
                if (action instanceof SpawnActionPokemon spawn) {
                    // Pokémon spawns go through the player's party capture combo before they are
                    // returned.
                    StorageProxy.getPartyNow(player).transientData.captureCombo.applyPerfectIVs(spawn.pokemon);
                }
                actions.add(action);
            }
        }
        return actions;
    }

    /**
     * Counts only Pixelmon whose spawn location type is AIR; no other entity counts as flying
     * here.
     */
    private static boolean isFlying(Entity entity) {
        return entity instanceof PixelmonEntity pixelmon && pixelmon.getSpawnLocation() == SpawnLocationType.AIR;
    }
}
