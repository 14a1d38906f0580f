/*
 * Holds the spawning settings loaded from config/pixelmon/spawning.yml, with nested groups for
 * wild spawning, bosses, level distance, PokeLoot and PokeStops. Most getters return the stored
 * value as is. A few derive a value instead: the shiny, hidden ability, gigantamax and boss rates
 * are scaled when the dimension is UltraSpace.WORLD, and generation checks are worked out from the
 * blocked list. Interval tags use a static expiry table: consumeInterval writes an expiry time,
 * checkInterval compares the current time against it, and removeIntervalTime clears it.
 */
package com.pixelmonmod.pixelmon.api.config;

import com.google.common.collect.Lists;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.pixelmon.api.config.adapter.PokeLootRateAdapter;
import com.pixelmonmod.pixelmon.api.config.adapter.PokemonSpecificationAdapter;
import com.pixelmonmod.pixelmon.api.config.api.data.ConfigPath;
import com.pixelmonmod.pixelmon.api.config.api.data.Serializers;
import com.pixelmonmod.pixelmon.api.config.api.yaml.AbstractYamlConfig;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.world.dimension.ultraspace.UltraSpace;

import info.pixelmon.repack.org.spongepowered.objectmapping.ConfigSerializable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

/**
 * Configuration for Pixelmon spawning.
 */
@ConfigSerializable
@ConfigPath("config/pixelmon/spawning.yml")
@Serializers(value = { PokeLootRateAdapter.class, PokemonSpecificationAdapter.class })
public class SpawningConfig extends AbstractYamlConfig {
    // Expiry timestamps in epoch milliseconds, keyed by interval tag. The field is static, so it
    // is shared by every SpawningConfig instance and is not rebuilt when a new config object is
    // loaded.
    private static final Map<String, Long> INTERVAL_TIMES = new HashMap<>();

    private int despawnRadius = 80;

    // Stored as a "1 in N" denominator rather than a probability; the UltraSpace overload
    // multiplies it by ultraSpaceShinyRateMultiplier.
    private float shinyRate = 4096F;
    private float ultraSpaceShinyRateMultiplier = 0.5F;
    private float shinyCharmRateMultiplier = 3F;

    // Also a "1 in N" denominator: shouldHaveHiddenAbility(float) turns it into a chance of 1/N,
    // so the default gives 1/150.
    private float hiddenAbilityRate = 150F;
    private float ultraSpaceHiddenAbilityMultiplier = 0.5F;

    private float ultraSpaceHordeSpawnRate = 0.4F;

    private int legendarySpawnTicks = 25000;
    private float legendarySpawnChance = 0.3f;
    private float spawnTicksPlayerMultiplier = 0.01f;
    private boolean spawnLevelsCloserToPlayerLevels = true;
    private boolean spawnLevelsIncreaseInCaves = true;
    private boolean spawnLevelsIncreaseInUltraSpace = true;
    private int caveMaxMultiplier = 4;
    private double ultraSpaceLevelMultiplier = 2D;
    private double transformToDittoOnCatch = 0.001D;
    private double meltanTransformChance = 0.75D;
    private int meltanBoxSpawnRate = 300;
    private int meltanBoxSpawnRadius = 15;
    private int meltanBoxInitialScrapsCount = 4;
    private double meltanBoxScrapsMultiplier = 1.8D;
    private long meltanBoxOpenDurationMillis = 100000L;
    private long meltanBoxCooldownDurationMillis = 3000000L;
    private List<String> canTransformToDittoOnCatch = Lists.newArrayList("Pidgey", "Rattata", "Gastly", "Zubat", "Mankey", "Yanma", "Hoothoot", "Sentret", "Zigzagoon", "Gulpin", "Whismur",
            "Taillow", "Remoraid", "Starly");


    private float gigantamaxFactorRate = 512F;
    // A value of -1 is a sentinel that makes getGigantamaxFactorRate(dimension) return -1 for
    // UltraSpace; any other value multiplies the base rate of 512.
    private float ultraSpaceGigantamaxFactorModifier = -1;

    private boolean allowLegendarySpawn = true;
    private int legendaryDespawnTicks = 6000;
    private boolean displayLegendaryGlobalMessage = true;
    private boolean doLegendaryRaidEvent = true;
    private boolean useRecentLevelMoves = false;
    private boolean despawnOnFleeOrLoss = false;
    private double bellSuccessChance = 0.01;
    private int bellInclusionRange = 10;
    private int lureFluteDuration = 180;
    private int lureFluteLevelModifier = 10;
    private List<Integer> blockedGenerations = Lists.newArrayList();
    private boolean spawnZygardeCells = true;
    private int playerTrackingSpawnerSpawnCollectionRate = 100;

    private LevelDistance levelDistance = new LevelDistance();
    private WildSpawning wildSpawning = new WildSpawning();
    private BossSpawning bossSpawning = new BossSpawning();
    private PokeLoot pokeLoot = new PokeLoot();
    private PokeStop pokeStop = new PokeStop();

    // The double-brace initializer creates an anonymous HashMap subclass. Each entry maps a tag
    // name to a specification parsed from a spec string through
    // PokemonSpecificationProxy.create(...).get(), for example "legendary" to islegendary:true.
    private Map<String, PokemonSpecification> autoTagSpecs = new HashMap<String, PokemonSpecification>() {
        {
            this.put("shiny", PokemonSpecificationProxy.create("shiny").get());
            this.put("gen1", PokemonSpecificationProxy.create("generation:1").get());
            this.put("gen2", PokemonSpecificationProxy.create("generation:2").get());
            this.put("gen3", PokemonSpecificationProxy.create("generation:3").get());
            this.put("gen4", PokemonSpecificationProxy.create("generation:4").get());
            this.put("gen5", PokemonSpecificationProxy.create("generation:5").get());
            this.put("gen6", PokemonSpecificationProxy.create("generation:6").get());
            this.put("gen7", PokemonSpecificationProxy.create("generation:7").get());
            this.put("gen8", PokemonSpecificationProxy.create("generation:8").get());
            this.put("legendary", PokemonSpecificationProxy.create("islegendary:true").get());
            this.put("nonlegendary", PokemonSpecificationProxy.create("islegendary:false").get());
        }
    };

    // Seconds between uses of each interval tag; -1 disables the tag
    private Map<String, Integer> intervalSeconds = Map.of("wormhole_ultra_space", 400, "wormhole_overworld", 1200);

    // The three dimension lists are matched against the string built in
    // isAlwaysAggressiveDimensions and its siblings. Matching is by exact List.contains, so
    // entries must be written like the default pixelmon:ultra_space.
    private List<String> alwaysAggressiveDimensions = Lists.newArrayList("pixelmon:ultra_space");
    private List<String> hordeBattleDimensions = Lists.newArrayList("pixelmon:ultra_space");
    private List<String> spawningDisabledDimensions = Lists.newArrayList();

    public int getDespawnRadius() {
        return this.despawnRadius;
    }

    public float getShinyRate() {
        return this.getShinyRate(null);
    }

    public float getShinyCharmMultiplier() {
        return this.shinyCharmRateMultiplier;
    }

    // The dimension is compared by reference (==) to UltraSpace.WORLD; a null dimension falls
    // through to the base rate. With the defaults, UltraSpace gives 4096 * 0.5 = 2048, which
    // doubles the shiny odds.
    public float getShinyRate(ResourceKey<Level> dimension) {
        if (dimension != null && dimension == UltraSpace.WORLD) {
            return this.shinyRate * ultraSpaceShinyRateMultiplier;
        }
        return this.shinyRate;
    }

    public int getLegendarySpawnTicks() {
        return this.legendarySpawnTicks;
    }

    public float getLegendarySpawnChance() {
        return this.legendarySpawnChance;
    }

    public float getSpawnTicksPlayerMultiplier() {
        return this.spawnTicksPlayerMultiplier;
    }

    public boolean isSpawnLevelsCloserToPlayerLevels() {
        return this.spawnLevelsCloserToPlayerLevels;
    }

    public boolean isSpawnLevelsIncreaseInCaves() {
        return this.spawnLevelsIncreaseInCaves;
    }

    /**
     * Checks whether the given interval tag may be used now.
     *
     * @param interval the interval tag to check
     * @return true if the tag is unset, not configured or its interval has elapsed; false if it is disabled with <code>-1</code> or still waiting
     */
    public boolean checkInterval(String interval) {
        // A null tag means the caller has no interval, so spawning is not limited.
        if (interval == null) {
            return true;
        }
        // Tags missing from intervalSeconds are never throttled.
        if (!this.intervalSeconds.containsKey(interval)) {
            return true;
        }
        // A configured -1 disables the tag permanently, even if no time was ever consumed.
        if (this.intervalSeconds.get(interval) == -1) {
            return false;
        }
        // The stored value is an expiry time, not the time of last use. The check passes once the
        // clock is strictly past it. With no stored time the tag passes.
        Long last = INTERVAL_TIMES.get(interval);
        if (last != null && this.intervalSeconds.containsKey(interval)) {
            return last < System.currentTimeMillis();
        }

        return true;
    }

    // Records now + seconds * 1000 as the expiry. For example, wormhole_overworld at 1200 blocks
    // checkInterval for 1,200,000 ms (20 minutes). Tags that are not configured are ignored, and a
    // -1 tag stores a time in the past, which checkInterval never reads.
    public void consumeInterval(String interval) {
        if (this.intervalSeconds.containsKey(interval)) {
            INTERVAL_TIMES.put(interval, System.currentTimeMillis() + (this.intervalSeconds.get(interval) * 1000));
        }
    }

    public int getCaveMaxMultiplier() {
        return this.caveMaxMultiplier;
    }

    public double getUltraSpaceLevelMultiplier(){
        return this.ultraSpaceLevelMultiplier;
    }

    public double getTransformToDittoOnCatch() {
        return this.transformToDittoOnCatch;
    }

    public double getMeltanTransformChance() {
        return meltanTransformChance;
    }

    public int getMeltanBoxSpawnRate() {
        return meltanBoxSpawnRate;
    }

    public int getMeltanBoxSpawnRadius() {
        return meltanBoxSpawnRadius;
    }

    public int getMeltanBoxInitialScrapsCount() {
        return meltanBoxInitialScrapsCount;
    }

    public double getMeltanBoxScrapsMultiplier() {
        return meltanBoxScrapsMultiplier;
    }

    public long getMeltanBoxOpenDurationMillis() {
        return meltanBoxOpenDurationMillis;
    }

    public long getMeltanBoxCooldownDurationMillis() {
        return meltanBoxCooldownDurationMillis;
    }

    public List<String> getCanTransformToDittoOnCatch() {
        return this.canTransformToDittoOnCatch;
    }

    /**
     * @deprecated Use {@link SpawningConfig#shouldHaveHiddenAbility(Stats, ResourceKey)}
     */
    @Deprecated
    public float getHiddenAbilityRate() {
        return this.getHiddenAbilityRate(null);
    }

    /**
     * @deprecated Use {@link SpawningConfig#shouldHaveHiddenAbility(Stats, ResourceKey)}
     */
    @Deprecated
    public float getHiddenAbilityRate(ResourceKey<Level> dimension) {
        if (dimension != null && dimension == UltraSpace.WORLD) {
            return this.hiddenAbilityRate * ultraSpaceHiddenAbilityMultiplier;
        }
        return this.hiddenAbilityRate;
    }

    // Forms without hidden abilities return false before any random roll. The UltraSpace test here
    // uses Objects.equals. In UltraSpace the default denominator becomes 150 * 0.5 = 75, i.e. a
    // 1/75 chance.
    public boolean shouldHaveHiddenAbility(Stats form, @Nullable ResourceKey<Level> dimension) {
        if (!form.getAbilities().hasHiddenAbilities()) {
            return false;
        }
        if (dimension != null && Objects.equals(dimension, UltraSpace.WORLD)) {
            return shouldHaveHiddenAbility(hiddenAbilityRate * ultraSpaceHiddenAbilityMultiplier);
        }
        return shouldHaveHiddenAbility(hiddenAbilityRate);
    }

    // The rate is the N in "1 in N"; 1F / rate is what RandomHelper.getRandomChance receives. A
    // rate of 0 produces float Infinity.
    public boolean shouldHaveHiddenAbility(float rate) {
        return RandomHelper.getRandomChance(1F / rate);
    }

    public float getGigantamaxFactorRate() {
        return this.gigantamaxFactorRate;
    }

    // With the default -1 modifier, UltraSpace returns -1 instead of a scaled rate. A modifier of
    // 2 would give 2 * 512 = 1024.
    public float getGigantamaxFactorRate(ResourceKey<Level> dimension) {
        if (dimension != null && dimension == UltraSpace.WORLD) {
            if (ultraSpaceGigantamaxFactorModifier == -1.0F) return -1F;
            return ultraSpaceGigantamaxFactorModifier * this.gigantamaxFactorRate;
        }
        return this.gigantamaxFactorRate;
    }


    public boolean isAllowLegendarySpawn() {
        return this.allowLegendarySpawn;
    }

    public int getLegendaryDespawnTicks() {
        return this.legendaryDespawnTicks;
    }

    public boolean isDisplayLegendaryGlobalMessage() {
        return this.displayLegendaryGlobalMessage;
    }

    public boolean isDoLegendaryRaidEvent() {
        return doLegendaryRaidEvent;
    }

    public boolean isUseRecentLevelMoves() {
        return this.useRecentLevelMoves;
    }

    public boolean isDespawnOnFleeOrLoss() {
        return this.despawnOnFleeOrLoss;
    }

    public double getBellSuccessChance() {
        return this.bellSuccessChance;
    }

    public int getBellInclusionRange() {
        return this.bellInclusionRange;
    }

    public int getLureFluteDuration() {
        return this.lureFluteDuration;
    }

    public int getLureFluteLevelModifier(){
        return this.lureFluteLevelModifier;
    }

    /**
     * Get the generations that are disabled from spawning.
     *
     * @return The generations which are disabled from naturally spawning
     */
    public List<Integer> getBlockedGenerations() {
        return this.blockedGenerations;
    }

    // The int is autoboxed, and contains compares with equals against the Integer entries.
    public boolean isGenerationEnabled(int generation) {
        return !this.blockedGenerations.contains(generation);
    }

    // Counts entries rather than checking that each generation 1 to 8 is present, so the result is
    // true only when the list holds exactly 8 values.
    public boolean allGenerationsDisabled() {
        return this.blockedGenerations.size() == 8;
    }

    public boolean allGenerationsEnabled() {
        return this.blockedGenerations.isEmpty();
    }

    // An empty blocked list draws directly between 1 and 8. If all are blocked, an
    // IllegalStateException is thrown, because no generation can be returned.
    public int getRandomEnabledGeneration() {
        if (PixelmonConfigProxy.getSpawning().allGenerationsEnabled()) {
            return RandomHelper.getRandomNumberBetween(1, 8);
        } else if (PixelmonConfigProxy.getSpawning().allGenerationsDisabled()) {
            throw new IllegalStateException();
        }
        // Collects the unblocked generations 1 to 8 and picks one by index. For example, blocked
        // [2, 5] gives [1, 3, 4, 6, 7, 8], and an index drawn between 0 and 5.
        List<Integer> generations = new ArrayList<>();
        for (int i = 1; i < 9; i++) {
            if (this.isGenerationEnabled(i)) {
                generations.add(i);
            }
        }
        return generations.get(RandomHelper.getRandomNumberBetween(0, generations.size() - 1));
    }

    public boolean isSpawnZygardeCells() {
        return this.spawnZygardeCells;
    }

    public LevelDistance getLevelDistance() {
        return levelDistance;
    }

    public WildSpawning getWildSpawning() {
        return wildSpawning;
    }

    public BossSpawning getBossSpawning() {
        return bossSpawning;
    }

    public PokeLoot getPokeLoot() {
        return pokeLoot;
    }

    public PokeStop getPokeStop() {
        return pokeStop;
    }

    public boolean isSpawnLevelsIncreaseInUltraSpace() {
        return spawnLevelsIncreaseInUltraSpace;
    }

    public float getUltraSpaceHordeSpawnRate() {
        return ultraSpaceHordeSpawnRate;
    }

    public boolean isAlwaysAggressiveDimensions(Level world) {
        // Builds the dimension string through m_46472_ and m_135782_ and checks membership in the
        // configured list; the two methods below use the same lookup on their own lists.
        return this.alwaysAggressiveDimensions.contains(world.m_46472_().m_135782_().toString());
    }

    public boolean isHordeBattleDimensions(Level world) {
        return this.hordeBattleDimensions.contains(world.m_46472_().m_135782_().toString());
    }

    public boolean isSpawningDisabledDimension(Level world) {
        return this.spawningDisabledDimensions.contains(world.m_46472_().m_135782_().toString());
    }

    public int getPlayerTrackingSpawnerSpawnCollectionRate() {
        return playerTrackingSpawnerSpawnCollectionRate;
    }

    public Map<String, PokemonSpecification> getAutoTagSpecs() {
        return autoTagSpecs;
    }

    // Dropping the stored expiry makes checkInterval pass again for that tag, unless the tag is
    // configured as -1.
    public void removeIntervalTime(String tag) {
        INTERVAL_TIMES.remove(tag);
    }

    // Controls which PokeLoot variants appear, how often, and the mode used, serialized as a
    // nested section.
    @ConfigSerializable
    public static class PokeLoot {
        private boolean spawnNormal = true;

        private boolean spawnHidden = true;

        private boolean spawnGrotto = true;

        private PokeLootRate spawnRate = PokeLootRate.NORMAL;

        private EnumPokelootModes spawnMode = EnumPokelootModes.FCFS;

        private int lootTime = 24;

        public boolean isSpawnNormal() {
            return spawnNormal;
        }

        public boolean isSpawnHidden() {
            return spawnHidden;
        }

        public boolean isSpawnGrotto() {
            return spawnGrotto;
        }

        public PokeLootRate getSpawnRate() {
            return spawnRate;
        }

        public EnumPokelootModes getSpawnMode() {
            return spawnMode;
        }

        public int getLootTime(){
            return this.lootTime;
        }
    }

    @ConfigSerializable
    public static class PokeStop {
        private boolean enabled = true;

        private int lootTime = 24;

        public boolean isEnabled() {
            return enabled;
        }

        public int getLootTime(){
            return this.lootTime;
        }
    }

    @ConfigSerializable
    public static class BossSpawning {
        private float bossRate = 256F;
        private float ultraSpaceBossModifier = 0.5F;
        private boolean bossesAlwaysMegaIfPossible = true;
        private int bossSpawnTicks = 10000;
        private float bossSpawnChance = 0.3f;

        public float getBossRate() {
            return this.bossRate;
        }

        /**
         * Boss rates follow the same pattern: with the defaults, UltraSpace gives 256 * 0.5 = 128.
         * A null or other dimension returns the base rate.
         */
        public float getBossRate(ResourceKey<Level> dimension) {
            if (dimension != null && dimension == UltraSpace.WORLD) {
                return bossRate * ultraSpaceBossModifier;
            }
            return this.bossRate;
        }

        public boolean isBossesAlwaysMegaIfPossible() {
            return bossesAlwaysMegaIfPossible;
        }

        public int getBossSpawnTicks() {
            return bossSpawnTicks;
        }

        public float getBossSpawnChance() {
            return this.bossSpawnChance;
        }
    }

    // Wild spawning limits and geometry, read as a nested section. The values are returned
    // unchanged; none are validated here.
    @ConfigSerializable
    public static class WildSpawning {
        private int entitiesPerPlayer = 30;
        private int spawnsPerPass = 2;
        private float spawnFrequency = 60F;
        private float minimumDistanceBetweenSpawns = 15F;
        private int minimumDistanceFromCentre = 18;
        private int maximumDistanceFromCentre = 64;
        private float horizontalTrackFactor = 80F;
        private float verticalTrackFactor = 0F;
        private int horizontalSliceRadius = 10;
        private int verticalSliceRadius = 25;
        private int maximumSpawnedPokemon = 3000;
        private int maximumSpawnedFlyingPokemon = 500;
        private int maximumSpawnedFlyingPokemonPerPlayer = 45;

        public int getEntitiesPerPlayer() {
            return entitiesPerPlayer;
        }

        public int getSpawnsPerPass() {
            return spawnsPerPass;
        }

        public float getSpawnFrequency() {
            return spawnFrequency;
        }

        public float getMinimumDistanceBetweenSpawns() {
            return minimumDistanceBetweenSpawns;
        }

        public int getMinimumDistanceFromCentre() {
            return minimumDistanceFromCentre;
        }

        public int getMaximumDistanceFromCentre() {
            return maximumDistanceFromCentre;
        }

        public float getHorizontalTrackFactor() {
            return horizontalTrackFactor;
        }

        public float getVerticalTrackFactor() {
            return verticalTrackFactor;
        }

        public int getHorizontalSliceRadius() {
            return horizontalSliceRadius;
        }

        public int getVerticalSliceRadius() {
            return verticalSliceRadius;
        }

        public int getMaximumSpawnedPokemon() {
            return maximumSpawnedPokemon;
        }

        public int getMaximumSpawnedFlyingPokemon() {
            return maximumSpawnedFlyingPokemon;
        }

        public int getMaximumSpawnedFlyingPokemonPerPlayer() {
            return maximumSpawnedFlyingPokemonPerPlayer;
        }
    }

    // Distance-based level settings. spawnLevelsByDistance is false by default, so
    // maxLevelByDistance and distancePerLevel take effect only when it is enabled.
    @ConfigSerializable
    public static class LevelDistance {
        private boolean spawnLevelsByDistance = false;
        private int maxLevelByDistance = 60;
        private int distancePerLevel = 30;

        public boolean isSpawnLevelsByDistance() {
            return spawnLevelsByDistance;
        }

        public int getMaxLevelByDistance() {
            return maxLevelByDistance;
        }

        public int getDistancePerLevel() {
            return distancePerLevel;
        }
    }
}
