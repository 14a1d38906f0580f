/*
 * Gives a catch bonus that grows as the target's level gets lower, and ignores the ball's
 * configured bonus.
 */
package com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.logic;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallMode;

import net.minecraft.world.entity.player.Player;

public class NestBall implements BallLogic
{
    @Override
    public double getCatchBonus(PokeBall type, PokeBallEntity entity, Player thrower, Pokemon pokemon, PokeBallMode mode) {

        if (pokemon.isUltraBeast())
            return ULTRA_BEAST_RATE;

        float lvl = pokemon.getPokemonLevel();
        if (lvl > 29)
            return 1;

        // For example, level 1 gives 4.0, level 20 gives (41 - 20) / 10 = 2.1 and level 29 gives
        // 1.2, and anything above level 29 gives 1.
        return (41 - lvl) / 10.0;
    }
}
