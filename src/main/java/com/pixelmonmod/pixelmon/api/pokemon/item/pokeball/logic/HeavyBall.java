/*
 * Adjusts the capture rate by the weight of the target's form, and leaves Ultra Beasts unchanged.
 */
package com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.logic;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallEntity;

public class HeavyBall implements BallLogic
{
    @Override
    public int modifyCaptureRate(PokeBall type, PokeBallEntity entity, Pokemon pokemon, int captureRate) {
        if (pokemon.isUltraBeast())
            return captureRate;

        // The weight bands are below 100 for -20, 100 to 199 for no change, 200 to 299 for +20,
        // and 300 or more for +30.
        float weight = pokemon.getForm().getWeight();
        if (weight < 100)
            captureRate -= 20;
        else if (weight < 200)
            ; // rate unchanged
        else if (weight < 300)
            captureRate += 20;
        else
            captureRate += 30;
        // Only the upper bound is applied. For example, a rate of 240 at weight 350 becomes 270
        // and is returned as 255.
        return Math.min(255, captureRate);
    }
}
