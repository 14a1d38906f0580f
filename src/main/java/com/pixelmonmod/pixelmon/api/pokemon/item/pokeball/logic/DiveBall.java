/*
 * Gives the ball a higher catch bonus based on a check on the target's world entity.
 */
package com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.logic;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallMode;

import net.minecraft.world.entity.player.Player;

public class DiveBall implements BallLogic
{
    @Override
    public double getCatchBonus(PokeBall type, PokeBallEntity entity, Player thrower, Pokemon pokemon, PokeBallMode mode) {

        if (pokemon.isUltraBeast())
            return ULTRA_BEAST_RATE;

        // Returns 3.5 when the entity's m_20069_() is true and 1.0 otherwise. A Pokémon with no
        // entity also gets 1.0, and the ball's configured bonus is never used.
        return pokemon.getPixelmonEntity().map(e -> (e.m_20069_()) ? 3.5 : 1.0).orElse(1.0);
    }
}
