/*
 * Parses a ball id from a spec such as "ball:<id>", tests whether a Pokemon's ball equals it, and
 * sets that ball on a Pokemon. create overrides the inherited parsing: it checks that the spec
 * begins with the key and a colon, looks the id up in PokeBallRegistry, and wraps the result in a
 * single-element list. The chosen ball is held in a field that getValue returns.
 */
package com.pixelmonmod.api.pokemon.requirement.impl;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.requirement.AbstractPokemonRequirement;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBallRegistry;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class PokeBallRequirement extends AbstractPokemonRequirement<PokeBall> {

    private static final Set<String> KEYS = Sets.newHashSet("ball", "ba");

    private PokeBall ball;

    public PokeBallRequirement() {
        super(KEYS);
    }

    public PokeBallRequirement(PokeBall ball) {
        this();
        this.ball = ball;
    }

    @Override
    public ParseAttempt<List<Requirement<Pokemon, PixelmonEntity, ?>>> create(String key, String spec)
    {
        // The key must be followed directly by a colon, so "ball" on its own is rejected here.
        if (!spec.startsWith(key + ":")) {
            return ParseAttempt.error("No key found");
        }
        // Splitting on "key:" puts the id at index 1, so "ba:x" gives ["", "x"]. A bare "ball:"
        // leaves only empty strings, which split drops, giving length 0.
        String[] args = spec.split(key + ":");
        if (args.length == 0) {
            // With no id given, the registry's standard Poke Ball is used, or null if that entry
            // is absent.
            return createInstance(PokeBallRegistry.POKE_BALL.orElse(null)).map(Collections::singletonList);
        } else {
            PokeBall parsedBall = PokeBallRegistry.getPokeBall(args[1]).getValue().orElse(null);
            if (parsedBall == null) {
                return ParseAttempt.error("Cannot find ball with id " + args[1]);
            }
            
            return createInstance(parsedBall).map(Collections::singletonList);
        }
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, PokeBall>> createInstance(PokeBall value) {
        return ParseAttempt.success(new PokeBallRequirement(value));
    }

    @Override
    public boolean isDataMatch(Pokemon pixelmon) {
        // Objects.equals lets a null ball match a Pokemon whose ball is also null.
        return Objects.equals(pixelmon.getBall(), this.ball);
    }

    @Override
    public void applyData(Pokemon pixelmon) {
        // A null ball leaves the Pokemon's current ball as it is.
        if (this.ball == null) {
            return;
        }

        pixelmon.setBall(this.ball);
    }

    @Override
    public PokeBall getValue() {
        return this.ball;
    }
}
