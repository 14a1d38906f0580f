package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractPokemonRequirement;
import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.Set;

/**
 * The species, written either as a bare species name ("pikachu shiny"), which must be a loaded
 * species (before any species is loaded, any name the registry knows), or as "species:pikachu", a name the registry knows, which is looked up when first used. It is parsed first, so the
 * other requirements apply to the right species.
 */
public class SpeciesRequirement extends AbstractPokemonRequirement<RegistryValue<Species>> {

    private static final Set<String> KEYS = Sets.newHashSet("species", "ndex");

    private RegistryValue<Species> species;

    public SpeciesRequirement() {
        super(KEYS);
    }

    public SpeciesRequirement(RegistryValue<Species> species) {
        this();
        this.species = species;
    }

    @Override
    public int getPriority() {
        // Highest possible priority, so the species is parsed and applied before requirements that
        // depend on it.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean fits(String spec) {
        // A bare species name in any space-separated word makes the spec fit, even without a key.
        for (String word : spec.split(" ")) {
            Optional<RegistryValue<Species>> found = PixelmonSpecies.get(word);
            // Before any species is loaded every registered name counts; afterwards only loaded
            // species do, and anything else falls through to the keyed form.
            if (found.isPresent() && (found.get().isInitialized() || PixelmonSpecies.getAll().isEmpty())) {
                return true;
            }
        }
        return super.fits(spec);
    }

    @Override
    public ParseAttempt<List<Requirement<Pokemon, PixelmonEntity, ?>>> create(String spec) {
        // The first word naming a species wins, and any later species names are ignored.
        for (String word : spec.split(" ")) {
            Optional<RegistryValue<Species>> found = PixelmonSpecies.get(word);
            // Before the species data is loaded (specs built in static fields), a known name is
            // taken as is and resolved when first used.
            if (found.isPresent() && (found.get().isInitialized() || PixelmonSpecies.getAll().isEmpty())) {
                return this.createInstance(found.get()).map(Collections::singletonList);
            }
        }
        return super.create(spec);
    }

    @Override
    public ParseAttempt<List<Requirement<Pokemon, PixelmonEntity, ?>>> create(String key, String spec) {
        // The key must open the spec, so "shiny species:pikachu" fails here.
        if (!spec.startsWith(key + ":")) {
            return ParseAttempt.error("Cannot find key");
        }
        // "species:pikachu" splits to an empty string and "pikachu"; "species:" alone leaves fewer
        // than two parts.
        String[] args = spec.split(key + ":");
        if (args.length < 2) {
            return ParseAttempt.error("Cannot find species");
        }
        // A name the registry knows is resolved when first used, so species data can name species
        // loaded after it; an unknown name is an error.
        Optional<RegistryValue<Species>> found = PixelmonSpecies.get(args[1]);
        // Unlike a bare name, this accepts a registered name whose species is not loaded yet.
        if (found.isEmpty()) {
            return ParseAttempt.error("Invalid species");
        }
        return this.createInstance(found.get()).map(Collections::singletonList);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, RegistryValue<Species>>> createInstance(RegistryValue<Species> value) {
        return ParseAttempt.success(new SpeciesRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        return pixelmon.getSpecies().is(this.species);
    }

    @Override
    public void applyData(Pokemon pixelmon) {
        pixelmon.setSpecies(this.species, false);
    }

    @Override
    public RegistryValue<Species> getValue() {
        // Null when built with the no-argument constructor.
        return this.species;
    }
}
