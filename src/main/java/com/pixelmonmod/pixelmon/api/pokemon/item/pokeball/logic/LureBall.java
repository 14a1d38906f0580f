/*
 * Boosts the catch bonus for Pokémon whose world entity is marked as coming from fishing.
 */
package com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.logic;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallMode;

import java.util.Optional;

import net.minecraft.world.entity.player.Player;

public class LureBall implements BallLogic
{
    @Override
    public double getCatchBonus(PokeBall type, PokeBallEntity ball, Player thrower, Pokemon pokemon, PokeBallMode mode)
    {
        if (pokemon.isUltraBeast())
            return ULTRA_BEAST_RATE;

        Optional<PixelmonEntity> entity = pokemon.getPixelmonEntity();

        // Returns 5 when the entity's wasFishing flag is set. A Pokémon with no entity, or one
        // without the flag, gets the ball's configured bonus.
        if (entity.isPresent() && entity.get().wasFishing)
            return 5;

        return type.getCatchBonus();
    }
}
