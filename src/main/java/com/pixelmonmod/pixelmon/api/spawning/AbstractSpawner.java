package com.pixelmonmod.pixelmon.api.spawning;

import com.google.common.collect.Lists;
import com.mojang.datafixers.util.Pair;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.spawning.archetypes.entities.pokemon.SpawnInfoPokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.tags.TagsHelper;
import com.pixelmonmod.pixelmon.api.util.WeightedSet;
import com.pixelmonmod.pixelmon.items.LureItem;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.phys.Vec3;

/**
 * Something that spawns entities from spawn sets: it finds the entries that fit a location,
 * picks among them by rarity and spawns them, running its tweaks on each spawn first. Spawners
 * are run by a {@link SpawnerCoordinator}, which calls {@link #doPass} every server tick.
 */
public abstract class AbstractSpawner {
    public final String name;
    public List<SpawnSet> spawnSets = Lists.newArrayList();
    public final List<SpawnerTweak> tweaks = Lists.newArrayList();
    public final SpawnedTracker spawnedTracker = new SpawnedTracker();
    /** The most entities of this spawner in the world at once. */
    public int capacity = 60;
    /** The most spawns one pass makes. */
    public int spawnsPerPass = 5;
    /** Ticks between passes. */
    public int ticksPerPass = 15;
    /** Blocks a new spawn keeps from other living entities. */
    public float minDistBetweenSpawns = 2.0F;
    protected boolean active = true;
    protected int ticksUntilPass = 0;

    public AbstractSpawner(String name) {
        this.name = name;
    }

    public boolean isActive() {
        return this.active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * The spawn sets this spawner picks from.
     */
    public List<SpawnSet> getSpawnSets() {
        return this.spawnSets;
    }

    /**
     * Called each server tick; makes a pass when it is time for one.
     */
    public void doPass(SpawnerCoordinator coordinator) {
        if (!this.active) {
            return;
        }
        // Pre-decrement with a start of 0 makes the first pass run at once; after that a pass runs
        // every ticksPerPass calls (15 by default).
        if (--this.ticksUntilPass > 0) {
            return;
        }
        // The timer is reset before the capacity check, so a full spawner still waits a whole
        // interval before trying again.
        this.ticksUntilPass = this.ticksPerPass;
        // Capacity is checked once per pass, so the spawns of one pass can take the count past it.
        if (this.spawnedTracker.count() >= this.capacity) {
            return;
        }
        List<SpawnAction<?>> actions = this.getSpawns();
        if (actions == null) {
            return;
        }
        for (SpawnAction<?> action : actions) {
            this.spawn(action);
        }
    }

    /**
     * Runs the tweaks on the action, then spawns it.
     */
    @Nullable
    public Entity spawn(SpawnAction<?> action) {
        try {
            // Tweaks run in list order, all before the entity is placed and added, so each sees
            // the changes of the ones before it.
            this.tweaks.forEach(tweak -> tweak.doTweak(this, action));
            return action.doSpawn(this);
        } catch (Exception e) {
            Pixelmon.LOGGER.error("Spawner " + this.name + " failed to spawn " + action.spawnInfo, e);
            return null;
        }
    }

    /**
     * The spawns of one pass.
     */
    @Nullable
    public abstract List<SpawnAction<?>> getSpawns();

    /**
     * The entries of this spawner's sets that fit the location.
     */
    public List<SpawnInfo> getSuitableSpawns(SpawnLocation location) {
        List<SpawnInfo> suitable = Lists.newArrayList();
        for (SpawnSet set : this.getSpawnSets()) {
            for (SpawnInfo info : set.spawnInfos) {
                if (info.fits(this, location)) {
                    suitable.add(info);
                }
            }
        }
        return suitable;
    }

    /**
     * The entries of this spawner's sets whose biomes include the biome (or that name none).
     */
    public List<SpawnInfo> getSuitableSpawnsForBiome(Holder<Biome> biome) {
        List<SpawnInfo> suitable = Lists.newArrayList();
        for (SpawnSet set : this.getSpawnSets()) {
            for (SpawnInfo info : set.spawnInfos) {
                // Only the biomes of the condition are checked here. Other conditions, the
                // anticondition and location types are ignored, so this can hold entries that
                // fits() would turn down.
                if (info.condition == null || info.condition.biomes == null || info.condition.biomes.isEmpty() || TagsHelper.is(biome, info.condition.biomes)) {
                    suitable.add(info);
                }
            }
        }
        return suitable;
    }

    /**
     * Every fitting entry at every location, weighted by its rarity there (times the lead Pokémon's
     * ability multiplier for the player that caused the spawn, and their type lure's strength for
     * Pokémon of its type). What the ability's multiplier takes off a location's rarities is left
     * to a null pick (no spawn), so that it lowers the spawn rate.
     */
    public WeightedSet<Pair<SpawnInfo, SpawnLocation>> getPossibleSpawns(List<SpawnLocation> locations) {
        WeightedSet<Pair<SpawnInfo, SpawnLocation>> possible = WeightedSet.newWeightedSet();
        for (SpawnLocation location : locations) {
            List<SpawnInfo> spawns = this.getSuitableSpawns(location);
            // getAdjustedRarity is called twice per entry. Both calls must give the same value, or
            // the null weight below will not match what the multipliers took off.
            float sum = 0;
            for (SpawnInfo info : spawns) {
                sum += info.getAdjustedRarity(this, location);
            }
            Ability ability = this.getLeadAbility(location);
            LureItem lure = getLure(location);
            float kept = 0;
            for (SpawnInfo info : spawns) {
                float rarity = info.getAdjustedRarity(this, location);
                if (ability != null) {
                    rarity *= ability.getMultiplier(this, info, sum, rarity);
                }
                // kept is summed before the lure, so a lure raises its type's weight without
                // shrinking the null share. For example, rarities 10 and 30 give a sum of 40. An
                // ability multiplier of 0.5 keeps 5 + 15 = 20, and a null pick of weight 20 is
                // added.
                kept += rarity;
                if (lure != null && lure.type.type != null && info instanceof SpawnInfoPokemon pokemon && pokemon.getSpecies() != null && pokemon.getSpecies().getDefaultForm().hasType(lure.type.type)) {
                    rarity *= lure.strength.multiplier;
                }
                // Entries whose weight ends at zero or below are left out, but any negative weight
                // still counts in kept.
                if (rarity > 0) {
                    possible.add(rarity, Pair.of(info, location));
                }
            }
            // A multiplier over 1 makes kept exceed sum; then no null pick is added and the spawn
            // rate rises.
            if (kept < sum) {
                possible.add(sum - kept, null);
            }
        }
        return possible;
    }

    /**
     * The lure in the party's lure slot of the player that caused the spawn.
     */
    @Nullable
    public static LureItem getLure(SpawnLocation location) {
        // A cause that is not a server player, or that has no party, gives no lure.
        PlayerPartyStorage party = location.cause instanceof ServerPlayer player ? StorageProxy.getPartyNow(player) : null;
        return party == null ? null : party.getLure();
    }

    @Nullable
    private Ability getLeadAbility(SpawnLocation location) {
        if (!(location.cause instanceof ServerPlayer player)) {
            return null;
        }
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        if (party == null) {
            return null;
        }
        // Only the first party slot counts. An empty or egg lead gives no ability, even when later
        // members have one.
        Pokemon lead = party.get(0);
        return lead == null || lead.isEgg() ? null : lead.getAbility();
    }

    /**
     * Copies the blocks of a box near the entity: its centre leads the entity by its motion times
     * the track factors and lies between minDistFromCentre and maxDistFromCentre blocks away in a
     * random direction.
     */
    public CompletableFuture<BlockCollection> getTrackedBlockCollection(Entity entity, float horizontalTrackFactor, float verticalTrackFactor, int horizontalSliceRadius, int verticalSliceRadius, int minDistFromCentre, int maxDistFromCentre) {
        Vec3 motion = entity.m_20184_();
        double x = entity.m_20185_() + motion.f_82479_ * horizontalTrackFactor;
        double y = entity.m_20186_() + motion.f_82480_ * verticalTrackFactor;
        double z = entity.m_20189_() + motion.f_82481_ * horizontalTrackFactor;
        // With maxDistFromCentre of 0 or less the box is centred on the led position itself.
        if (maxDistFromCentre > 0) {
            double angle = Math.random() * Math.PI * 2;
            // When max is below min, the offset is exactly minDistFromCentre.
            double distance = minDistFromCentre + Math.random() * Math.max(0, maxDistFromCentre - minDistFromCentre);
            x += Math.cos(angle) * distance;
            z += Math.sin(angle) * distance;
        }
        int cx = Mth.m_14107_(x);
        int cy = Mth.m_14107_(y);
        int cz = Mth.m_14107_(z);
        // The box spans 2 * radius + 1 blocks on each axis, e.g. 17 for a radius of 8. It is read
        // at once on the calling thread, and the future is already complete.
        return CompletableFuture.completedFuture(new BlockCollection(entity, entity.m_9236_(), cx - horizontalSliceRadius, cx + horizontalSliceRadius, cy - verticalSliceRadius, cy + verticalSliceRadius, cz - horizontalSliceRadius, cz + horizontalSliceRadius));
    }

    /**
     * Whether no living entity but the one that caused the spawn is within the spacing of the
     * location.
     */
    public boolean isFarEnoughFromOthers(SpawnLocation location) {
        Vec3 pos = new Vec3(location.location.pos.m_123341_() + 0.5D, location.location.pos.m_123342_(), location.location.pos.m_123343_() + 0.5D);
        double range = this.minDistBetweenSpawns;
        // The search box is a cube, so its corners reach range * √3 from the spot, about 3.46
        // blocks for the default 2.
        return location.location.world.m_6249_(location.cause, new net.minecraft.world.phys.AABB(pos.f_82479_ - range, pos.f_82480_ - range, pos.f_82481_ - range, pos.f_82479_ + range, pos.f_82480_ + range, pos.f_82481_ + range), e -> e instanceof net.minecraft.world.entity.LivingEntity).isEmpty();
    }
}
