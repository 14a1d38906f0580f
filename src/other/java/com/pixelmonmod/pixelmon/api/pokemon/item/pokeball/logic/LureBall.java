/*
 * Returns 5 when the target's entity has a battle controller with wasFishing set, and 1 otherwise.
 * A missing entity or controller gives 1, and the ball type's own bonus is never used.
 */
package com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.logic;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallMode;

import net.minecraft.world.entity.player.Player;

public class LureBall implements BallLogic {

    @Override
    public double getCatchBonus(PokeBall type, PokeBallEntity entity, Player thrower, Pokemon pokemon, PokeBallMode mode) {
        return pokemon.getPixelmonEntity()
                .map(pe -> pe.battleController != null && pe.battleController.wasFishing)
                .orElse(false) ? 5D : 1D;
    }
}
