/*
 * The legendary spawner runs in the coordinator like the wild ones, but doPass applies the
 * legendary config first: it removes old unowned legendaries, scales the interval to the number of
 * online players and can stop spawning entirely, then runs the base pass and randomises the next
 * wait. getSpawns picks the target player and returns at most one action. The target is a random
 * online player, or the one that forcefullySpawn sets through forcedTarget. spawn runs the base
 * spawn and then adds the server-wide message.
 */
package com.pixelmonmod.pixelmon.spawning;

import com.google.common.collect.Lists;
import com.mojang.datafixers.util.Pair;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.config.SpawningLegendaryConfig;
import com.pixelmonmod.pixelmon.api.spawning.AbstractSpawner;
import com.pixelmonmod.pixelmon.api.spawning.BlockCollection;
import com.pixelmonmod.pixelmon.api.spawning.SpawnAction;
import com.pixelmonmod.pixelmon.api.spawning.SpawnInfo;
import com.pixelmonmod.pixelmon.api.spawning.SpawnLocation;
import com.pixelmonmod.pixelmon.api.spawning.SpawnLocationCalculator;
import com.pixelmonmod.pixelmon.api.spawning.SpawnSet;
import com.pixelmonmod.pixelmon.api.spawning.archetypes.entities.pokemon.SpawnActionPokemon;
import com.pixelmonmod.pixelmon.api.util.WeightedSet;
import com.pixelmonmod.pixelmon.api.util.helpers.BiomeHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Now and then (every legendary spawn interval, more often with more players online) tries, with
 * the configured chance, to spawn a legendary near a random player from the legendary spawn sets,
 * and tells the server which one spawned and in which biome. A legendary left alone despawns after the
 * configured ticks.
 */
public class LegendarySpawner extends AbstractSpawner {
    public SpawnLocationCalculator spawnLocationCalculator = new SpawnLocationCalculator();
    /**
     * Slice sizes and distance range passed to getTrackedBlockCollection in getSpawns; unlike the
     * wild spawner, no config sets them.
     */
    public int horizontalSliceRadius = 20;
    public int verticalSliceRadius = 25;
    public int minDistFromCentre = 20;
    public int maxDistFromCentre = 60;
    @Nullable
    private ServerPlayer forcedTarget = null;
    private boolean started = false;

    public LegendarySpawner(String name) {
        super(name);
        // At most one legendary tracked and one spawn per pass.
        this.capacity = 1;
        this.spawnsPerPass = 1;
    }

    @Override
    public List<SpawnSet> getSpawnSets() {
        return PixelmonSpawning.legendaries;
    }

    @Override
    public void doPass(com.pixelmonmod.pixelmon.api.spawning.SpawnerCoordinator coordinator) {
        SpawningLegendaryConfig config = PixelmonConfigProxy.getSpawningLegendary();
        if (config != null) {
            // A legendary left alone (not caught, not in a battle) despawns after the configured ticks.
            for (Entity entity : this.spawnedTracker.getEntities()) {
                if (entity instanceof PixelmonEntity pixelmon && pixelmon.f_19797_ > config.getLegendaryDespawnTicks() && !pixelmon.hasOwner() && !pixelmon.isInBattle()) {
                    pixelmon.m_146870_();
                }
            }
            MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
            int players = server == null ? 1 : Math.max(1, server.m_6846_().m_11314_().size());
            // At least one player is counted, even with no server. Example: 6000 spawn ticks,
            // multiplier 0.5 and 3 players give 6000 / (1 + 2 * 0.5) = 3000 ticks per pass.
            this.ticksPerPass = Math.max(1, (int) (config.getLegendarySpawnTicks() / (1 + (players - 1) * config.getSpawnTicksPlayerMultiplier())));
            // Returning here skips super.doPass, so no countdown or spawn happens while legendary
            // spawning is off; a null config leaves ticksPerPass as it was and spawning allowed.
            if (!config.isAllowLegendarySpawn()) {
                return;
            }
        }
        if (!this.started) {
            // The first attempt waits a whole interval, like every later one.
            this.started = true;
            this.ticksUntilPass = this.ticksPerPass;
        }
        super.doPass(coordinator);
        // ticksUntilPass is replaced whenever it equals ticksPerPass after the base pass, as on
        // the first run; e.g. 3000 becomes a value from 1800 up to, but not including, 4200.
        if (this.ticksUntilPass == this.ticksPerPass) {
            // Each interval is 60% to 140% of the configured one.
            this.ticksUntilPass = Math.max(1, (int) (this.ticksPerPass * (0.6D + 0.8D * Math.random())));
        }
    }

    /**
     * Tries a legendary spawn near the player now, whatever the interval and chance.
     */
    public void forcefullySpawn(ServerPlayer player) {
        this.forcedTarget = player;
        // The finally clears forcedTarget even when a spawn throws, so later regular passes go
        // back to random players. A forced attempt can still come to nothing: getSpawns returns
        // null in a spawning-disabled dimension or when no entry fits.
        try {
            List<SpawnAction<?>> actions = this.getSpawns();
            if (actions != null) {
                actions.forEach(this::spawn);
            }
        } finally {
            this.forcedTarget = null;
        }
    }

    @Override
    @Nullable
    public List<SpawnAction<?>> getSpawns() {
        ServerPlayer player = this.forcedTarget;
        if (player == null) {
            SpawningLegendaryConfig config = PixelmonConfigProxy.getSpawningLegendary();
            // The chance roll is skipped when the config is missing, so every pass then goes on to
            // try.
            if (config != null && !RandomHelper.getRandomChance(config.getLegendarySpawnChance())) {
                return null;
            }
            MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
            if (server == null) {
                return null;
            }
            player = RandomHelper.getRandomElementFromList(server.m_6846_().m_11314_());
        }
        if (player == null || PixelmonConfigProxy.getSpawning().isSpawningDisabledDimension(player.m_9236_())) {
            return null;
        }
        // Both track factors are 0 here, where the wild spawner passes its configured ones; join
        // waits until the slice is collected.
        BlockCollection collection = this.getTrackedBlockCollection(player, 0, 0, this.horizontalSliceRadius, this.verticalSliceRadius, this.minDistFromCentre, this.maxDistFromCentre).join();
        List<SpawnLocation> locations = this.spawnLocationCalculator.calculateSpawnableLocations(collection);
        WeightedSet<Pair<SpawnInfo, SpawnLocation>> possible = this.getPossibleSpawns(locations);
        // Only one weighted pick is made, so a pass yields one legendary or none.
        Pair<SpawnInfo, SpawnLocation> pick = possible.get();
        if (pick == null) {
            return null;
        }
        SpawnAction<?> action = pick.getFirst().construct(this, pick.getSecond());
        return action == null ? null : Lists.newArrayList(action);
    }

    @Override
    @Nullable
    public Entity spawn(SpawnAction<?> action) {
        Entity entity = super.spawn(action);
        // Only Pokémon actions that produced a PixelmonEntity get the message; a missing config
        // counts as the message being on.
        if (entity instanceof PixelmonEntity pixelmon && action instanceof SpawnActionPokemon) {
            SpawningLegendaryConfig config = PixelmonConfigProxy.getSpawningLegendary();
            MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
            if (server != null && (config == null || config.isDisplayLegendaryGlobalMessage())) {
                // The message tells the biome the legendary spawned in too.
                Component biome = pixelmon.m_9236_().m_204166_(pixelmon.m_20183_()).m_203543_().<Component>map(key -> BiomeHelper.getLocalizedBiomeName(key.m_135782_())).orElse(Component.m_237113_("?"));
                Component message = Component.m_237110_("spawn.legendarymessage.biome", pixelmon.getPokemon().getTranslatedName(), biome);
                for (ServerPlayer player : server.m_6846_().m_11314_()) {
                    player.m_213846_(message);
                }
            }
        }
        return entity;
    }
}
