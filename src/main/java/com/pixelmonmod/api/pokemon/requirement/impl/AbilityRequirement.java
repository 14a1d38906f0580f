/*
 * Requires or sets a specific ability, parsed from key, colon and ability name. The name is looked
 * up in AbilityRegistry. An unknown or missing name gives an error ParseAttempt instead of an
 * instance. Matching compares the stored Pokémon's ability with the parsed one, and applying gives
 * the Pokémon an instance obtained from it.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class AbilityRequirement extends AbstractPokemonRequirement<Ability> {

    /**
     * Either alias may precede the colon.
     */
    private static final Set<String> KEYS = Sets.newHashSet("ability", "ab");

    private Ability ability;

    public AbilityRequirement() {
        super(KEYS);
    }

    public AbilityRequirement(Ability ability) {
        this();
        this.ability = ability;
    }

    @Override
    public ParseAttempt<List<Requirement<Pokemon, PixelmonEntity, ?>>> create(String key, String spec) {
        if (!spec.startsWith(key + ":")) {
            return ParseAttempt.error("No key found");
        }
        String[] args = spec.split(key + ":");
        // An empty split result means nothing followed the colon, as with "ab:". Both short
        // lengths are treated as a missing value.
        if (args.length == 0 || args.length == 1) {
            return ParseAttempt.error("No key found");
        }
        // An empty Optional from the registry becomes null so the next check can report the name
        // that was given.
        Ability ability = AbilityRegistry.getAbility(args[1]).orElse(null);
        if (ability == null) {
            return ParseAttempt.error("Invalid ability provided '" + args[1] + "'");
        }
        return createInstance(ability).map(Collections::singletonList);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Ability>> createInstance(Ability value) {
        return ParseAttempt.success(new AbilityRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        // The comparison is null-safe, so a null stored ability matches only a Pokémon whose
        // ability is also null.
        return Objects.equals(this.ability, pixelmon.getAbility());
    }

    @Override
    public void applyData(Pokemon pixelmon) {
        // The Pokémon receives the result of getNewInstance() rather than the stored Ability
        // object.
        pixelmon.setAbility(this.ability.getNewInstance());
    }

    @Override
    public Ability getValue() {
        return this.ability;
    }
}
