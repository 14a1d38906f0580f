/*
 * Returns 3.5 when the target's entity reports m_20069_ as true, and 1 otherwise; a Pokémon with
 * no entity also gets 1, not the ball type's bonus.
 */
package com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.logic;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallMode;

import net.minecraft.world.entity.player.Player;

public class DiveBall implements BallLogic {

    @Override
    public double getCatchBonus(PokeBall type, PokeBallEntity entity, Player thrower, Pokemon pokemon, PokeBallMode mode) {
        return pokemon.getPixelmonEntity().map(e -> e.m_20069_() ? 3.5 : 1D).orElse(1D);
    }
}
