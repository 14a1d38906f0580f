/*
 * Computes the Quick Ball multiplier: a fixed small value for Ultra Beasts, 5 when thrown in
 * battle on turn 0, and otherwise the ball type's own bonus.
 */
package com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.logic;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallMode;

import net.minecraft.world.entity.player.Player;

/**
 * Quick Ball: ×5 on the first turn of a battle, the ball's default bonus otherwise.
 */
public class QuickBall implements BallLogic {
    @Override
    public double getCatchBonus(final PokeBall type, final PokeBallEntity entity, final Player thrower, final Pokemon pokemon, final PokeBallMode mode) {
        if (pokemon.isUltraBeast())
            return 0.10009765625;

        // Both conditions must hold: the mode is BATTLE, and the entity has a battle controller
        // reporting battleTurn 0. A missing entity or controller falls to the default.
        return mode == PokeBallMode.BATTLE && pokemon.getPixelmonEntity().map(pe -> pe.battleController != null && pe.battleController.battleTurn == 0).orElse(false)
                ? 5.F
                : type.getCatchBonus();
    }
}
