/*
 * After a capture, switches the Pokémon to its hisuian form when its species defines one. Species
 * without that form are left as they are.
 */
package com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.logic;

import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallEntity;

import javax.annotation.Nullable;

public class HisuiBall implements BallLogic {

    @Override
    public void doAfterEffect(PokeBall type, @Nullable PokeBallEntity entity, PixelmonEntity pixelmon) {
        if (pixelmon.getSpecies().hasForm("hisuian")) {
            pixelmon.setForm(pixelmon.getSpecies().getForm("hisuian"));
        }
    }
}
