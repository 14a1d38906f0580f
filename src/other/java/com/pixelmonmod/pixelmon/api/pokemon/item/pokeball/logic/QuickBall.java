/*
 * Gives 5 for a battle throw while the target's battle controller is on turn 0, and otherwise
 * returns the ball type's own bonus.
 */
package com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.logic;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallMode;

import net.minecraft.world.entity.player.Player;

public class QuickBall implements BallLogic {

    @Override
    public double getCatchBonus(PokeBall type, PokeBallEntity entity, Player thrower, Pokemon pokemon, PokeBallMode mode) {
        // A missing entity or controller counts as not being the first turn, so the type bonus is
        // used.
        return (mode == PokeBallMode.BATTLE
                && pokemon.getPixelmonEntity().map(pe -> pe.battleController != null && pe.battleController.battleTurn == 0).orElse(false)
        ) ? 5D : type.getCatchBonus();
    }
}
