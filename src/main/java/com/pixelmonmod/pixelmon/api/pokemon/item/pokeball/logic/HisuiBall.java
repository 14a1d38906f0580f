/*
 * After a capture, moves a Pokémon into its species' "hisuian" form when it has one.
 */
package com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.logic;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallEntity;

import javax.annotation.Nullable;

public class HisuiBall implements BallLogic
{
    @Override
    public void doAfterEffect(PokeBall type, @Nullable PokeBallEntity entity, PixelmonEntity pixelmon)
    {
        // Species without a "hisuian" form are left completely untouched.
        if(pixelmon.getSpecies().hasForm("hisuian"))
        {
            Pokemon pokemon = pixelmon.getPokemon();
            pixelmon.setForm(pixelmon.getSpecies().getForm("hisuian"));
            // The moveset is rerolled and the ability reset after the form change, in that order.
            pokemon.rerollMoveset();
            pokemon.resetAbility();
        }
    }
}
