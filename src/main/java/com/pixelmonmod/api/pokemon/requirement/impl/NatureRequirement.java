/*
 * Requirement under the keys "nature" or "n" that matches a Pokemon whose nature equals the stored
 * one and sets that nature when applied. Parsing goes through AbstractPokemonRequirement, which
 * passes the key and spec to create, where the text after "key:" is turned into a Nature that
 * createInstance wraps in a new instance.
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
    public ParseAttempt<List<Requirement<Pokemon, PixelmonEntity, ?>>> create(
        String key, String spec)
    {
        // The spec must begin with the key and a colon, e.g. "n:adamant".
        if (!spec.startsWith(key + ":"))
            return ParseAttempt.error("No key found");
        // "nature:adamant" splits into "" and "adamant"; "nature:" gives no second element and is
        // rejected below.
        String[] args = spec.split(key + ":");
        if(args.length == 0 || args.length == 1)
            return ParseAttempt.error("Incomplete or missing spec");
        // A null result means the text names no nature.
        Nature parsedNature = Nature.natureFromString(args[1]);
        if(parsedNature == null) return ParseAttempt.error("Invalid nature");
        return createInstance(parsedNature).map(Collections::singletonList);
    }
    
    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, Nature>> createInstance(
        Nature value)
    {
        return ParseAttempt.success(new NatureRequirement(value));
    }
    
    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        // Objects.equals lets a null nature on the no-arg instance match only a Pokemon whose
        // nature is null.
        return Objects.equals(pixelmon.getNature(), nature);
    }
    
    @Override
    public void applyData(Pokemon pixelmon) {
        pixelmon.setNature(nature);
    }
    
    @Override
    public Nature getValue() {
        return nature;
    }
}
