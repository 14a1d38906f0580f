/*
 * After a capture, may switch a Bidoof to a special form, with the odds read from the general
 * config.
 */
package com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.logic;

import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallEntity;

import javax.annotation.Nullable;

public class LuxuryBall implements BallLogic {

    @Override
    public void doAfterEffect(PokeBall type, @Nullable PokeBallEntity entity, PixelmonEntity pixelmon) {
        // A configured value of 0 or below turns the effect off, and checking it first keeps 1.0f
        // / value from dividing by zero. A value of 100 gives a 1 in 100 chance, rolled only for
        // Bidoof.
        if (PixelmonConfigProxy.getGeneral().getChanceToGetSpecialBidoof() > 0 && pixelmon.getSpecies().is(PixelmonSpecies.BIDOOF)
                && RandomHelper.getRandomChance(1.0f / PixelmonConfigProxy.getGeneral().getChanceToGetSpecialBidoof())) {
            pixelmon.setForm("sirdoofusiii");
        }
    }
}
