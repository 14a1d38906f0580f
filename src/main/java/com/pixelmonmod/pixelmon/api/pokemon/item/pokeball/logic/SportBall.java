/*
 * Computes the Sport Ball multiplier: 1.5 if the target's form lists Bug among its types, 1
 * otherwise, and a fixed small value for Ultra Beasts.
 */
package com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.logic;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallMode;

import net.minecraft.world.entity.player.Player;

/**
 * Sport Ball: ×1.5 if Pokémon Bug type; ×1 otherwise.
 */
public class SportBall implements BallLogic {
    @Override
    public double getCatchBonus(final PokeBall type, final PokeBallEntity entity, final Player thrower, final Pokemon pokemon, final PokeBallMode mode) {
        if (pokemon.isUltraBeast())
            return 0.10009765625;

        // Only the form's type list is read here, whereas the Net Ball also consults the battle
        // wrapper.
        return pokemon.getForm().getTypes().contains(Element.BUG) ? 1.5 : 1.0;
    }
}
