/*
 * Boosts the catch bonus for Pokémon whose current form can evolve by using a Moon Stone on them.
 */
package com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.logic;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.types.InteractEvolution;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallMode;

import net.minecraft.world.entity.player.Player;

public class MoonBall implements BallLogic
{
    @Override
    public double getCatchBonus(PokeBall type, PokeBallEntity entity, Player thrower, Pokemon pokemon, PokeBallMode mode) {

        if (pokemon.isUltraBeast())
            return ULTRA_BEAST_RATE;

        // True when any of the form's evolutions is an InteractEvolution whose item ID is exactly
        // "pixelmon:moon_stone". The result is 4 when that holds and 1 otherwise, and the ball's
        // configured bonus is never used.
        boolean boosted = pokemon.getForm().getEvolutions().stream().anyMatch(evolution -> evolution instanceof InteractEvolution && ((InteractEvolution) evolution).item.itemID.equals("pixelmon:moon_stone"));
        return boosted ? 4 : 1;
    }
}
