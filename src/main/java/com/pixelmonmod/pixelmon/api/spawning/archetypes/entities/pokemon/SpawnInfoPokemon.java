package com.pixelmonmod.pixelmon.api.spawning.archetypes.entities.pokemon;

import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.api.pokemon.requirement.impl.SpeciesRequirement;
import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokerusStrain;
import com.pixelmonmod.pixelmon.api.pokemon.boss.BossTierRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.stats.Pokerus;
import com.pixelmonmod.pixelmon.api.spawning.AbstractSpawner;
import com.pixelmonmod.pixelmon.api.spawning.SpawnAction;
import com.pixelmonmod.pixelmon.api.spawning.SpawnInfo;
import com.pixelmonmod.pixelmon.api.spawning.SpawnLocation;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import javax.annotation.Nullable;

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
    private transient PokemonSpecification pokemonSpec;

    public SpawnInfoPokemon() {
        super(TYPE_ID_POKEMON);
    }

    /**
     * The parsed spec; a spec that does not parse is empty (names no species).
     */
    public PokemonSpecification getPokemonSpec() {
        if (this.pokemonSpec == null) {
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
        this.getPokemonSpec();
    }

    /**
     * Makes the Pokémon of this spawn, at a level of the range.
     */
    public Pokemon createPokemon() {
        Pokemon pokemon = this.getPokemonSpec().create();
        if (this.minLevel != null || this.maxLevel != null) {
            int min = this.minLevel == null ? this.maxLevel : this.minLevel;
            int max = this.maxLevel == null ? min : Math.max(min, this.maxLevel);
            pokemon.setLevel(RandomHelper.getRandomNumberBetween(min, max));
        }
        // Now and then a Pokémon spawns with the Pokérus (its spawn rate in the Pokérus config).
        if (PixelmonConfigProxy.getPokerus().shouldCatchPokerus()) {
            pokemon.setPokerus(new Pokerus(PokerusStrain.getRandomType()));
        }
        return pokemon;
    }

    @Override
    public SpawnAction<PixelmonEntity> construct(AbstractSpawner spawner, SpawnLocation spawnLocation) {
        return new SpawnActionPokemon(this, spawnLocation, this.createPokemon(), BossTierRegistry.NOT_BOSS);
    }

    @Override
    public String toString() {
        return this.spec;
    }
}
