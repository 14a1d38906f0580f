/*
 * Matches and sets a Pokémon's species from a registry value. Besides the keyed "species:name"
 * form handled by create(key, spec), a bare species name as the first space-separated word is
 * accepted: fits checks the registry for it and create(spec) builds the requirement directly,
 * falling back to the superclass when the word is not a known species. Only initialised registry
 * entries count in these lookups.
 */
package com.pixelmonmod.api.statue.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.api.statue.requirement.AbstractStatueRequirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.entities.pixelmon.StatueEntity;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.Set;

/**
 * Represents a species requirement.
 */
public class SpeciesRequirement extends AbstractStatueRequirement<RegistryValue<Species>> {

    private static final Set<String> KEYS = Sets.newHashSet("species", "ndex");
    /**
     * Species to test and set; null on the no-argument parsing instance.
     */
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
        // Uses the largest int as its priority, as LogicalNOTRequirement does.
        return Integer.MAX_VALUE;
    }

    @Override
    public ParseAttempt<List<Requirement<Pokemon, StatueEntity, ?>>> create(String spec) {
        String[] args = spec.split(" ");
        if (args.length < 1) {
            // Reached when spec is only spaces, since e.g. "  ".split(" ") drops trailing empty
            // strings and gives an empty array.
            return super.create(spec);
        }
        Optional<RegistryValue<Species>> species = PixelmonSpecies.get(args[0]);
        // A name looked up before (by a command) has a registry holder with no species in it.
        if (!species.isPresent() || !species.get().isInitialized()) {
            return super.create(spec);
        }
        // Example: "pikachu shiny" looks up "pikachu" and ignores the remaining words here.
        return createInstance(species.get()).map(Collections::singletonList);
    }

    @Override
    public ParseAttempt<List<Requirement<Pokemon, StatueEntity, ?>>> create(String key, String spec) {
        if (!spec.startsWith(key + ":")) {
            return ParseAttempt.error("Cannot find key");
        }
        // Splitting "species:pikachu" on "species:" gives ["", "pikachu"], so the name is at index
        // 1.
        String[] args = spec.split(key + ":");
        if (args.length == 0) {
            return ParseAttempt.error("Cannot find species");
        }
        // Unknown names and uninitialised holders both become null and so produce the error below.
        RegistryValue<Species> species = PixelmonSpecies.get(args[1]).filter(RegistryValue::isInitialized).orElse(null);
        if (species == null) {
            return ParseAttempt.error("Invalid species");
        }
        return createInstance(species).map(Collections::singletonList);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, StatueEntity, RegistryValue<Species>>> createInstance(
        RegistryValue<Species> value) {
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
        return this.species;
    }

    @Override
    public boolean fits(String spec) {
        String[] args = spec.split(" ");
        // A bare name such as "eevee" fits through the registry; a keyed form such as
        // "species:eevee" is left to the superclass check when its first word is not a species
        // name.
        if (PixelmonSpecies.get(args[0]).filter(RegistryValue::isInitialized).isPresent()) {
            return true;
        }
        return super.fits(spec);
    }
}
