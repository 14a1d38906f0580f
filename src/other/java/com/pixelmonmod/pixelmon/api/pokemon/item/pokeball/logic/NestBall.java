/*
 * Computes a catch multiplier that falls linearly with the target's level from 8 and is clamped
 * below at 1.
 */
package com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.logic;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallMode;

import net.minecraft.world.entity.player.Player;

public class NestBall implements BallLogic {

    @Override
    public double getCatchBonus(PokeBall type, PokeBallEntity entity, Player thrower, Pokemon pokemon, PokeBallMode mode) {
        float lvl = pokemon.getPokemonLevel();
        // Each level above 1 removes 0.2: level 1 gives 8 and level 21 about 4. Level 40 gives
        // 0.2, which the clamp lifts to 1.
        double bonus = 8D - 0.2 * (lvl - 1);
        if (bonus < 1) {
            bonus = 1D;
        }
        return bonus;
    }

}
