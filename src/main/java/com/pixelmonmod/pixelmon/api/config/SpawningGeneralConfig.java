/*
 * Holds the general wild-spawning settings read from general.yml, with each field's initializer
 * used as its default. Rate lookups take an optional dimension; for the Ultra Space world they
 * scale the base rate by multipliers fetched from the Ultra Space spawning config through
 * PixelmonConfigProxy. Interval gating uses a static deadline map shared by every instance:
 * checkInterval reports whether a named interval is open, consumeInterval starts its cooldown, and
 * removeIntervalTime clears it. Generation filtering derives the enabled generations from the
 * blocked list, treating generations as 1 to 8.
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
import info.pixelmon.repack.org.spongepowered.objectmapping.meta.Comment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

@ConfigSerializable
@ConfigPath("config/pixelmon/spawning/general.yml")
@Serializers({PokeLootRateAdapter.class, PokemonSpecificationAdapter.class})
public class SpawningGeneralConfig extends AbstractYamlConfig {

    // Static, so stored deadlines are shared by all instances and survive a new config object
    // being created; each key is an interval name and each value is the epoch-millisecond time
    // after which that interval opens again.
    private static final Map<String, Long> INTERVAL_TIMES = new HashMap<>();

    @Comment("The minimum number of blocks away from the nearest player a Pokémon can be when despawned.\n")
    private int despawnRadius = 80;

    @Comment("Modifies the rarity of shiny Pokémon.\n")
    private float shinyRate = 4096;

    @Comment("The amount the shiny charm will multiply the shiny chance\n")
    private float shinyCharmRateMultiplier = 3.0f;

    @Comment("Modifies the rarity of Pokémon with hidden abilities.\n")
    private float hiddenAbilityRate = 150;

    @Comment("If enabled, wild Pokémon and trainers will spawn closer to the level range of the player.\n" +
            "For example, a party where the highest level is 5 will never see Pokémon or trainers above level 15 unless through fishing.\n " +
            "If the player has a Pokémon above level 39, only trainers are affected.\n")
    private boolean spawnLevelsCloserToPlayerLevels = true;

    @Comment("If enabled, the y-value of the position a Pokémon spawns at will affect the Pokémon level" +
            " proportionately, such that lower y-values will have higher level Pokémon.\n")
    private boolean spawnLevelsIncreaseInCaves = true;

    @Comment("If enabled, the Ultra Space Pokémon will be set at a higher level than the maximum level in your party " +
            "MaxPartyLevel * ultra-space-level-multiplier\n")
    private boolean spawnLevelsIncreaseInUltraSpace = true;

    @Comment("The max level multiplier when you're at a lower level in caves\n")
    private int caveMaxMultiplier = 4;

    @Comment("Chance for a wild Pokémon to turn into a Ditto on capture.\n")
    private double transformToDittoOnCatch = 0.001;

    @Comment("Pokémon which can transform to Ditto upon capture\n")
    private List<String> canTransformToDittoOnCatch = Lists.newArrayList(
            "Pidgey", "Rattata", "Gastly", "Zubat", "Mankey", "Yanma", "Hoothoot",
            "Sentret", "Zigzagoon", "Gulpin", "Whismur", "Taillow", "Remoraid", "Starly"
    );

    @Comment("Chance of a wild Pokémon spawning with the Gigantamax Factor (1/rate). 0 disables Gigantamax Factor spawns.\n")
    private float gigantamaxFactorRate = 512;

    @Comment("If set to true, Pokémon will spawn with the most recent moves in their level-up movepools. " +
            "If false, Pokémon will spawn with random moves from their level-up movepools.\n")
    private boolean useRecentLevelMoves = false;

    @Comment("Whether or not wild Pokémon will despawn if the player flees from them or loses against them.\n")
    private boolean despawnOnFleeOrLoss = false;

    @Comment("How long the effects of the Black/White Flute last for in seconds once used.\n")
    private int lureFluteDuration = 180;

    @Comment("By how many levels the Black/White Flute can affect spawns by.\n")
    private int lureFluteLevelModifier = 10;

    @Comment("Whether or not Pokémon from a specific generation can spawn. All generations enabled by default.\n")
    private List<Integer> blockedGenerations = Lists.newArrayList();

    @Comment("The rate at which the player tracking spawner will refresh the spawns around the player.\n" +
            "\n" +
            "If you're on a server you want this number to be higher. This will mean less spawns per player but is important\n" +
            "as it will impact your server's performance if too low.\n" +
            "\n" +
            "For single player the performance is irrelevant as you're just the one player.\n")
    private int playerTrackingSpawnerSpawnCollectionRate = 2;

    // Has no @Comment; it maps each tag name to a specification parsed from the quoted text.
    // Double-brace initialisation makes an anonymous HashMap subclass, so all eleven entries are
    // built whenever the config object is constructed.
    private Map<String, PokemonSpecification> autoTagSpecs = new HashMap<String, PokemonSpecification>(){{
        put("shiny", PokemonSpecificationProxy.create("shiny").get());
        put("gen1", PokemonSpecificationProxy.create("generation:1").get());
        put("gen2", PokemonSpecificationProxy.create("generation:2").get());
        put("gen3", PokemonSpecificationProxy.create("generation:3").get());
        put("gen4", PokemonSpecificationProxy.create("generation:4").get());
        put("gen5", PokemonSpecificationProxy.create("generation:5").get());
        put("gen6", PokemonSpecificationProxy.create("generation:6").get());
        put("gen7", PokemonSpecificationProxy.create("generation:7").get());
        put("gen8", PokemonSpecificationProxy.create("generation:8").get());
        put("legendary", PokemonSpecificationProxy.create("islegendary:true").get());
        put("nonlegendary", PokemonSpecificationProxy.create("islegendary:false").get());
    }};

    // Map.of gives an immutable map of interval name to length in seconds; a value of -1 keeps
    // that interval permanently closed, and names not in the map are never gated.
    private Map<String, Integer> intervalSeconds = Map.of("wormhole_ultra_space", 400, "wormhole_overworld", 1200);

    @Comment("Indicates which dimensions that all Pokémon will be aggressive.\n")
    private List<String> alwaysAggressiveDimensions = Lists.newArrayList("pixelmon:ultra_space");

    @Comment("Indicates which dimensions a Horde Battle may occur in.\n")
    private List<String> hordeBattleDimensions = Lists.newArrayList("pixelmon:ultra_space");

    @Comment("Indicates which dimensions that Pokémon spawning are disabled in.\n")
    private List<String> spawningDisabledDimensions = Lists.newArrayList();

    public int getDespawnRadius() {
        return despawnRadius;
    }

    public float getShinyRate() {
        // Passes null, so the Ultra Space scaling never applies to this overload.
        return getShinyRate(null);
    }

    public float getShinyCharmMultiplier() {
        return this.shinyCharmRateMultiplier;
    }

    public float getShinyRate(ResourceKey<Level> dimension) {
        // The key is matched by reference; with a base of 4096 and an Ultra Space multiplier of
        // 0.5, the result would be 2048. Any other key, or null, gets the base rate.
        if (dimension != null && dimension == UltraSpace.WORLD) {
            return this.shinyRate * PixelmonConfigProxy.getSpawningUltraSpace().getUltraSpaceShinyRateMultiplier();
        }

        return this.shinyRate;
    }

    public boolean isSpawnLevelsCloserToPlayerLevels() {
        return spawnLevelsCloserToPlayerLevels;
    }

    public boolean isSpawnLevelsIncreaseInCaves() {
        return spawnLevelsIncreaseInCaves;
    }

    // Returns true when the named interval may fire. A null name or a name without configured
    // seconds is always open, -1 is always closed, a name never consumed is open, and otherwise it
    // opens only after its stored deadline passes.
    public boolean checkInterval(String interval) {
        if (interval == null) {
            return true;
        }

        if (!intervalSeconds.containsKey(interval)) {
            return true;
        }

        // This is checked before the stored deadline is read, so a -1 interval stays closed even
        // after removeIntervalTime.
        if (intervalSeconds.get(interval) == -1) {
            return false;
        }

        Long last = INTERVAL_TIMES.get(interval);
        if (last == null || !intervalSeconds.containsKey(interval)) {
            return true;
        } else {
            // Strictly earlier than now: with 400 seconds consumed at time T, it stays closed
            // until the clock passes T + 400000 ms.
            return last < System.currentTimeMillis();
        }
    }

    // Sets the deadline to now plus the configured seconds times 1000; for example,
    // wormhole_overworld at 1200 moves it 1200000 ms ahead. Names absent from intervalSeconds are
    // ignored and so remain always open.
    public void consumeInterval(String interval) {
        if (intervalSeconds.containsKey(interval)){
            INTERVAL_TIMES.put(interval, System.currentTimeMillis() + (intervalSeconds.get(interval) *  1000));
        }
    }

    public int getCaveMaxMultiplier() {
        return caveMaxMultiplier;
    }

    public double getTransformToDittoOnCatch() {
        return transformToDittoOnCatch;
    }
    public List<String> getCanTransformToDittoOnCatch() {
        return canTransformToDittoOnCatch;
    }

    @Deprecated
    public float getHiddenAbilityRate() {
        return getHiddenAbilityRate(null);
    }

    @Deprecated
    public float getHiddenAbilityRate(ResourceKey<Level> dimension) {
        if (dimension != null && dimension == UltraSpace.WORLD) {
            return this.hiddenAbilityRate * PixelmonConfigProxy.getSpawningUltraSpace().getUltraSpaceHiddenAbilityMultiplier();
        }

        return this.hiddenAbilityRate;
    }

    // A form with no hidden abilities returns false before any random roll. In Ultra Space, the
    // base rate is multiplied by the Ultra Space multiplier before it is passed to the float
    // overload.
    public boolean shouldHaveHiddenAbility(Stats form, @Nullable ResourceKey<Level> dimension) {
        if (!form.getAbilities().hasHiddenAbilities()) {
            return false;
        }

        if (dimension != null && Objects.equals(dimension, UltraSpace.WORLD)) {
            return this.shouldHaveHiddenAbility(
                    this.hiddenAbilityRate *
                            PixelmonConfigProxy.getSpawningUltraSpace().getUltraSpaceHiddenAbilityMultiplier()
            );
        }

        return this.shouldHaveHiddenAbility(this.hiddenAbilityRate);
    }

    /**
     * Determines if the pokemon should get a hidden ability
     *
     * @return true if the pokemon should get a hidden ability
     */
    public boolean shouldHaveHiddenAbility(float rate) {
        // The chance is the reciprocal of the rate, so larger rates make hidden abilities rarer; a
        // rate of 150 gives 1/150.
        return RandomHelper.getRandomChance(1.0f / rate);
    }

    public float getGigantamaxFactorRate() {
        return gigantamaxFactorRate;
    }

    // In Ultra Space the rate is scaled by the Ultra Space Gigantamax Factor modifier, and a
    // modifier of -1 is returned as -1 unscaled.
    public float getGigantamaxFactorRate(ResourceKey<Level> dimension) {
        if (dimension != null && dimension == UltraSpace.WORLD) {
            if (PixelmonConfigProxy.getSpawningUltraSpace().getUltraSpaceGigantamaxFactorModifier() ==  -1f) {
               return -1f;
           }

            // With the base of 512 and a modifier of 2, this yields 1024, which halves the 1/rate
            // chance described on the field.
            return PixelmonConfigProxy.getSpawningUltraSpace().getUltraSpaceGigantamaxFactorModifier() * this.gigantamaxFactorRate;
        }

        return this.gigantamaxFactorRate;
    }

    public boolean isUseRecentLevelMoves() {
        return useRecentLevelMoves;
    }

    public boolean isDespawnOnFleeOrLoss() {
        return despawnOnFleeOrLoss;
    }

    public int getLureFluteDuration() {
        return lureFluteDuration;
    }

    public int getLureFluteLevelModifier() {
        return lureFluteLevelModifier;
    }

    public List<Integer> getBlockedGenerations() {
        return blockedGenerations;
    }

    public boolean isGenerationEnabled(int generation) {
        // The int is boxed, so contains compares by value against the Integer entries.
        return !blockedGenerations.contains(generation);
    }

    public boolean allGenerationsDisabled() {
        // Compares only the list length with 8, so the result depends on the list holding each of
        // generations 1 to 8 exactly once.
        return blockedGenerations.size() == 8;
    }

    public boolean allGenerationsEnabled() {
        return blockedGenerations.isEmpty();
    }

    // The all-enabled and all-disabled checks read the global spawning config through
    // PixelmonConfigProxy, while the per-generation filter reads this instance. If every
    // generation is blocked, this throws IllegalStateException.
    public int getRandomEnabledGeneration() {
        if (PixelmonConfigProxy.getSpawning().allGenerationsEnabled()) {
            // Both bounds are used as inclusive here and on the index pick below, giving 1 to 8.
            return RandomHelper.getRandomNumberBetween(1,8);
        } else if(PixelmonConfigProxy.getSpawning().allGenerationsDisabled()) {
            throw new IllegalStateException();
        } else {
            List<Integer> generations = new ArrayList<>();

            // Collects the unblocked numbers from 1 to 8 and picks one uniformly; for example,
            // blocking [1, 2] leaves [3..8] and a random index from 0 to 5.
            for(int i = 1; i < 9; ++i) {
                if (this.isGenerationEnabled(i)) {
                    generations.add(i);
                }
            }

            return generations.get(RandomHelper.getRandomNumberBetween(0, generations.size() - 1));
        }
    }

    public boolean isSpawnLevelsIncreaseInUltraSpace() {
        return spawnLevelsIncreaseInUltraSpace;
    }

    // The string from the chained calls on the world is matched exactly, case-sensitively, against
    // the configured entries, whose default is pixelmon:ultra_space; the two methods below match
    // in the same way against their own lists.
    public boolean isAlwaysAggressiveDimensions(Level world) {
        return alwaysAggressiveDimensions.contains(world.m_46472_().m_135782_().toString());
    }

    public boolean isHordeBattleDimensions(Level world) {
        return hordeBattleDimensions.contains(world.m_46472_().m_135782_().toString());
    }

    public boolean isSpawningDisabledDimension(Level world) {
        return spawningDisabledDimensions.contains(world.m_46472_().m_135782_().toString());
    }

    public int getPlayerTrackingSpawnerSpawnCollectionRate(){
        return playerTrackingSpawnerSpawnCollectionRate;
    }

    // Returns the field itself, so changes made by the caller alter this config's map.
    public Map<String, PokemonSpecification> getAutoTagSpecs() {
        return autoTagSpecs;
    }

    // Drops the stored deadline, so checkInterval sees the interval as never consumed and opens
    // it, unless its seconds are -1.
    public void removeIntervalTime(String tag) {
        INTERVAL_TIMES.remove(tag);
    }
}
