package com.pixelmonmod.pixelmon.api.spawning.archetypes.entities.pokemon;

import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.api.pokemon.requirement.impl.SpeciesRequirement;
import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.config.SpawningGeneralConfig;
import com.pixelmonmod.pixelmon.api.config.SpawningLevelDistanceConfig;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.boss.BossTierRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.spawning.AbstractSpawner;
import com.pixelmonmod.pixelmon.api.spawning.SpawnAction;
import com.pixelmonmod.pixelmon.api.spawning.SpawnInfo;
import com.pixelmonmod.pixelmon.api.spawning.SpawnLocation;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.items.LureItem;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

/**
 * A Pokémon spawn: the spec it is made from ("spec": "pikachu") and the level range it spawns at.
 */
public class SpawnInfoPokemon extends SpawnInfo {
    public static final String TYPE_ID_POKEMON = "pokemon";

    public String spec;
    @Nullable
    public Integer minLevel;
    @Nullable
    public Integer maxLevel;
    /**
     * Not saved. It is parsed from spec on first use, and setPokemonSpec keeps spec and this field
     * in step.
     */
    private transient PokemonSpecification pokemonSpec;

    public SpawnInfoPokemon() {
        super(TYPE_ID_POKEMON);
    }

    /**
     * The parsed spec; a spec that does not parse is empty (names no species).
     */
    public PokemonSpecification getPokemonSpec() {
        if (this.pokemonSpec == null) {
            // A null spec parses as the empty string. A spec that fails to parse also ends as the
            // empty spec, not as an error.
            ParseAttempt<PokemonSpecification> attempt = PokemonSpecificationProxy.create(this.spec == null ? "" : this.spec);
            this.pokemonSpec = attempt.wasSuccess() ? attempt.get() : PokemonSpecificationProxy.create("").get();
        }
        return this.pokemonSpec;
    }

    /**
     * The species the spec names, or null when it names none.
     */
    @Nullable
    public Species getSpecies() {
        RegistryValue<Species> species = this.getPokemonSpec().getValue(SpeciesRequirement.class).orElse(null);
        return species == null ? null : species.getValueUnsafe();
    }

    public void setPokemonSpec(PokemonSpecification spec) {
        this.pokemonSpec = spec;
        this.spec = spec.toString();
    }

    @Override
    public void onImport() {
        super.onImport();
        // Parses the spec at import rather than on the first spawn.
        this.getPokemonSpec();
    }

    /**
     * Makes the Pokémon of this spawn, at a level of the range.
     */
    public Pokemon createPokemon() {
        Pokemon pokemon = this.getPokemonSpec().create();
        if (this.minLevel != null || this.maxLevel != null) {
            // With only one bound set, the level is fixed: min 5 and max null always gives 5. A
            // max below the min is raised to the min, so min 10 and max 7 gives 10.
            int min = this.minLevel == null ? this.maxLevel : this.minLevel;
            int max = this.maxLevel == null ? min : Math.max(min, this.maxLevel);
            pokemon.setLevel(RandomHelper.getRandomNumberBetween(min, max));
        }
        return pokemon;
    }

    /**
     * Makes the wild Pokémon of this spawn at the location, as the spawning configs say: its level (higher with
     * the distance from the world spawn and deeper in caves, raised by the player's Black Flute and lowered by the
     * White Flute, and, but for a fished one, at most ten above the party's highest level while that is below 40), and its chances of
     * being shiny (times the Shiny Charm's and the catch combo's multipliers of the player, and a shiny lure's
     * strength), of a hidden ability (times a hidden ability lure's strength), of the Gigantamax Factor and of being a
     * boss (one of the tiers that spawn randomly, at the boss config's rate).
     */
    @Override
    public SpawnAction<PixelmonEntity> construct(AbstractSpawner spawner, SpawnLocation spawnLocation) {
        Pokemon pokemon = this.createPokemon();
        SpawningGeneralConfig config = PixelmonConfigProxy.getSpawning();
        Level world = spawnLocation.location.world;
        BlockPos pos = spawnLocation.location.pos;
        PlayerPartyStorage party = spawnLocation.cause instanceof ServerPlayer player ? StorageProxy.getPartyNow(player) : null;
        int level = pokemon.getPokemonLevel();
        SpawningLevelDistanceConfig byDistance = PixelmonConfigProxy.getSpawningLevelDistance();
        if (byDistance.isSpawnLevelsByDistance()) {
            // Horizontal distance only (x and z). Integer division: a level of 10 at 523 blocks
            // with 100 blocks per level gives 10 + 5 = 15, then capped by getMaxLevelByDistance.
            double distance = Math.hypot(pos.m_123341_() - world.m_220360_().m_123341_(), pos.m_123343_() - world.m_220360_().m_123343_());
            level = Math.min(byDistance.getMaxLevelByDistance(), level + (int) distance / byDistance.getDistancePerLevel());
        }
        if (config.isSpawnLevelsIncreaseInCaves() && !spawnLocation.seesSky && pos.m_123342_() < world.m_5736_()) {
            // Out of the sky and below m_5736_(), the level scales from ×1 at m_5736_() to
            // ×getCaveMaxMultiplier() at m_141937_(). Example with 63, -64, y -1 and a multiplier
            // of 2: 1 + 64/127 ≈ 1.50, so level 20 becomes 30 after truncation.
            level = (int) (level * (1 + (config.getCaveMaxMultiplier() - 1) * (world.m_5736_() - pos.m_123342_()) / (double) (world.m_5736_() - world.m_141937_())));
        }
        if (party != null) {
            // The flute duration is in seconds, while the flute times are compared in
            // milliseconds. Each active flute adds or subtracts getLureFluteLevelModifier, so both
            // at once cancel out.
            long now = System.currentTimeMillis(), flute = config.getLureFluteDuration() * 1000L;
            level += (now - party.transientData.lastBlackFlute < flute ? config.getLureFluteLevelModifier() : 0) - (now - party.transientData.lastWhiteFlute < flute ? config.getLureFluteLevelModifier() : 0);
            // Fished Pokémon are not held to the party's level (the config's "unless through fishing").
            if (config.isSpawnLevelsCloserToPlayerLevels() && party.getHighestLevel() < 40 && !"fishing".equals(spawner.name)) {
                // This can only lower the level: a highest party level of 29 caps the spawn at 39.
                // A party at 40 or above is not capped.
                level = Math.min(level, party.getHighestLevel() + 10);
            }
        }
        // Clamped after every modifier, to the range 1..getMaxLevel(), so a White Flute can never
        // take the level below 1.
        level = Math.max(1, Math.min(PixelmonConfigProxy.getGeneral().getMaxLevel(), level));
        if (level != pokemon.getPokemonLevel()) {
            pokemon.setLevel(level);
        }
        // The moves of the level it spawns at (the spec's Pokémon was made with those of its first level).
        pokemon.rerollMoveset();
        float shinyRate = config.getShinyRate(world.m_46472_());
        // The shiny chance is shinyRolls × shinyLure in shinyRate. For example, a rate of 4096
        // with a charm multiplier of 3 and no lure gives 3/4096. A rate of 0 or less turns the
        // roll off.
        float shinyRolls = party == null ? 1.0F : (party.getShinyCharm().isActive() ? config.getShinyCharmMultiplier() : 1.0F) * party.transientData.captureCombo.getShinyModifier(pokemon);
        LureItem lure = AbstractSpawner.getLure(spawnLocation);
        float shinyLure = lure != null && lure.type == LureItem.LureType.SHINY ? lure.strength.multiplier : 1.0F;
        // A hidden ability lure's strength is truncated to a whole number of tries. Each try rolls
        // the config's hidden ability chance once, and the tries stop at the first success.
        int hiddenRolls = lure != null && lure.type == LureItem.LureType.HA ? (int) lure.strength.multiplier : 1;
        if (shinyRate > 0 && RandomHelper.getRandomChance(shinyRolls * shinyLure / shinyRate)) {
            pokemon.setShiny(true);
        }
        for (int roll = 0; roll < hiddenRolls; roll++) {
            if (config.shouldHaveHiddenAbility(pokemon.getForm(), world.m_46472_())) {
                pokemon.setAbility(pokemon.getForm().getAbilities().getRandomHiddenAbility());
                break;
            }
        }
        float gigantamaxRate = config.getGigantamaxFactorRate(world.m_46472_());
        // Rates mean "one in N". A rate of 0 or less skips the roll, which also keeps the division
        // away from zero.
        if (gigantamaxRate > 0 && RandomHelper.getRandomChance(1.0F / gigantamaxRate)) {
            pokemon.setGigantamaxFactor(true);
        }
        float bossRate = PixelmonConfigProxy.getSpawningBoss().getBossRate(world.m_46472_());
        // The boss roll also uses one in bossRate. A miss, or a rate of 0 or less, gives NOT_BOSS.
        return new SpawnActionPokemon(this, spawnLocation, pokemon, bossRate > 0 && RandomHelper.getRandomChance(1.0F / bossRate) ? BossTierRegistry.getRandomSpawnableBossTier() : BossTierRegistry.NOT_BOSS);
    }

    @Override
    public String toString() {
        // The raw spec string, which is null when no spec was set.
        return this.spec;
    }
}
