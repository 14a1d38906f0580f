/*
 * Gives the Fast Ball its catch multiplier: a 4x bonus for targets whose form has a base Speed of
 * at least 100, and 1x otherwise.
 */
package com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.logic;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallMode;

import net.minecraft.world.entity.player.Player;

public class FastBall implements BallLogic
{
    @Override
    public double getCatchBonus(PokeBall type, PokeBallEntity entity, Player thrower, Pokemon pokemon, PokeBallMode mode) {

        // Ultra Beasts take the shared Ultra Beast rate before their Speed is ever checked.
        if (pokemon.isUltraBeast())
            return ULTRA_BEAST_RATE;

        // Compares the target species' base Speed against 100: 4 at or above, 1 below.
        return pokemon.getForm().getBattleStats().getStat(BattleStatsType.SPEED) >= 100 ? 4 : 1;
    }
}
