/*
 * Computes the Net Ball catch multiplier: a fixed small value for Ultra Beasts, 3.5 when the
 * target passes the Bug/Water type check, and 1 otherwise.
 */
package com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.logic;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallMode;

import java.util.Optional;

import net.minecraft.world.entity.player.Player;

/**
 * Net Ball: works better against Water and Bug-type Pokémon.
 */
public class NetBall implements BallLogic {
    @Override
    public double getCatchBonus(final PokeBall type, final PokeBallEntity entity, final Player thrower, final Pokemon pokemon, final PokeBallMode mode) {
        if (pokemon.isUltraBeast())
            return 0.10009765625;

        // The wrapper is checked as well as the form, so a match on either one earns 3.5. Only
        // when the form fails and the wrapper is absent or also fails does the result fall to 1.
        final Optional<PixelmonWrapper> pw = pokemon.getPixelmonWrapper();

        return !pokemon.getForm().hasType(Element.BUG, Element.WATER) && (!pw.isPresent() || !pw.get().hasType(Element.BUG, Element.WATER))
                ? 1.F
                : 3.5;
    }
}
