/*
 * Parses a nature from a spec such as "nature:<name>", compares it with a Pokemon's nature and
 * sets it. create checks that the key and a colon open the spec and defaults to Adamant when no
 * name follows. Otherwise it resolves the name with Nature.natureFromString and fails the parse
 * when that returns null. The parsed nature lives in a field that getValue returns.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Nature;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class NatureRequirement extends AbstractPokemonRequirement<Nature>
{
    private static final Set<String> KEYS = Sets.newHashSet("nature", "n");

    private Nature nature;

    public NatureRequirement() {
        super(KEYS);
    }

    public NatureRequirement(Nature nature) {
        this();
        this.nature = nature;
    }

    @Override
    public ParseAttempt<List<Requirement<Pokemon, PixelmonEntity, ?>>> create(String key, String spec)
    {
        if (!spec.startsWith(key + ":")) {
            return ParseAttempt.error("No key found");
        }
        // For "n:jolly" this gives ["", "jolly"]. For "nature:" every piece is empty and split
        // returns length 0, which takes the Adamant default.
        String[] args = spec.split(key + ":");
        if (args.length == 0 || args.length == 1) {
            return createInstance(Nature.ADAMANT).map(Collections::singletonList);
        } else {
            Nature parsedNature = Nature.natureFromString(args[1]);
            if (parsedNature == null) {
                return ParseAttempt.error("Invalid nature");
            }
            
            return createInstance(parsedNature).map(Collections::singletonList);
        }
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Nature>> createInstance(Nature value) {
        return ParseAttempt.success(new NatureRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        // Objects.equals treats two nulls as equal, so an instance holding null matches a Pokemon
        // with no nature.
        return Objects.equals(pixelmon.getNature(), this.nature);
    }

    @Override
    public void applyData(Pokemon pixelmon) {
        // Unlike the ball requirement there is no null check here, so the stored nature is passed
        // on as it is.
        pixelmon.setNature(this.nature);
    }

    @Override
    public Nature getValue() {
        return this.nature;
    }
}
