/*
 * Matches and sets the aggression of a live Pixelmon entity, parsed from a spec of the form key,
 * colon, value. create checks the prefix, splits off the value, maps it to an Aggression constant
 * and hands it to createInstance, which wraps a new instance in a successful ParseAttempt. Only
 * the entity side is used: the stored-data match is always false and applying to stored data does
 * nothing.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.species.aggression.Aggression;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class AIRequirement extends AbstractPokemonRequirement<Aggression> {

    /**
     * Aliases accepted as the key before the colon; any of the four selects this requirement.
     */
    private static final Set<String> KEYS = Sets.newHashSet("ai", "artificialintelligence", "aggression", "agro");

    /**
     * Stays null when the no-argument constructor is used.
     */
    private Aggression aggression;

    public AIRequirement() {
        super(KEYS);
    }

    public AIRequirement(Aggression aggression) {
        this();
        this.aggression = aggression;
    }

    @Override
    public ParseAttempt<List<Requirement<Pokemon, PixelmonEntity, ?>>> create(String key, String spec) {
        // A spec such as "agro=aggressive" fails here, because only a colon directly after the key
        // is accepted.
        if (!spec.startsWith(key + ":")) {
            return ParseAttempt.error("Key not found");
        }
        String[] args = spec.split(key + ":");
        if (args.length == 0) {
            // Splitting "ai:" on "ai:" leaves only empty strings, which String.split drops, so the
            // array is empty and the value defaults to AGGRESSIVE.
            return createInstance(Aggression.AGGRESSIVE).map(Collections::singletonList);
        }
        // The value is upper-cased to match the enum constant name; a name with no matching
        // constant is a parse error.
        try {
            // For "agro:aggressive" the split gives {"", "aggressive"}, so index 1 holds the
            // value.
            return createInstance(Aggression.valueOf(args[1].toUpperCase()))
                    .map(Collections::singletonList);
        } catch (IllegalArgumentException e) {
            return ParseAttempt.error("Invalid aggression: " + args[1]);
        }
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Aggression>> createInstance(Aggression value) {
        return ParseAttempt.success(new AIRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        // Aggression lives on the entity, so a stored Pokémon never matches.
        return false;
    }

    @Override
    public boolean isMinecraftMatch(PixelmonEntity entityPixelmon) {
        // Uses Objects.equals, so a requirement with a null aggression matches an entity whose
        // aggression is also null.
        return Objects.equals(entityPixelmon.getAggression(), this.aggression);
    }

    @Override
    public void applyData(Pokemon pixelmon) {

    }

    @Override
    public void applyMinecraft(PixelmonEntity entityPixelmon) {
        entityPixelmon.setAggression(this.aggression);
    }

    @Override
    public Aggression getValue() {
        return this.aggression;
    }
}
