/*
 * Raises the catch bonus to 4 when a target in a battle is asleep, and otherwise uses the ball's
 * configured bonus.
 */
package com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.logic;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallMode;

import net.minecraft.world.entity.player.Player;

public class DreamBall implements BallLogic
{

    @Override
    public double getCatchBonus(PokeBall type, PokeBallEntity entity, Player thrower, Pokemon pokemon, PokeBallMode mode)
    {
        if (pokemon.isUltraBeast())
            return ULTRA_BEAST_RATE;

        double ballBonus = type.getCatchBonus();

        // Outside battle mode the sleep check is skipped, so the ball's configured bonus is
        // returned.
        if (mode == PokeBallMode.BATTLE)
        {
            BattleController bc = BattleRegistry.getBattle(thrower);
            // In battle mode, when no battle is registered for the thrower, the ball's configured
            // bonus is returned.
            if (bc == null) return ballBonus;

            // A target with no battle wrapper counts as awake, because the Optional falls back to
            // false.
            if (pokemon.getPixelmonWrapper().map(pw -> pw.hasStatus(StatusType.Sleep)).orElse(false))
                return 4;
        }

        return ballBonus;
    }

}
