/*
 * Lets a requirement that works on Pokemon data also apply to and match a PixelmonEntity. The
 * entity-level methods pass the entity's Pokemon to applyData and isDataMatch, and subclasses
 * still provide create(key, spec) for parsing.
 */
package com.pixelmonmod.api.pokemon.requirement;

import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.requirement.AbstractRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.List;
import java.util.Set;

public abstract class AbstractPokemonRequirement<A> extends AbstractRequirement<Pokemon, PixelmonEntity, A>
{
    public AbstractPokemonRequirement(Set<String> keys)
    {
        super(keys);
    }

    @Override
    public abstract ParseAttempt<List<Requirement<Pokemon, PixelmonEntity, ?>>> create(String key, String s);

    @Override
    public void applyMinecraft(PixelmonEntity entityPixelmon)
    {
        // Any change applyData makes lands on the Pokemon that getPokemon returns for this entity.
        applyData(entityPixelmon.getPokemon());
    }

    @Override
    public boolean isMinecraftMatch(PixelmonEntity entityPixelmon)
    {
        return isDataMatch(entityPixelmon.getPokemon());
    }
}
