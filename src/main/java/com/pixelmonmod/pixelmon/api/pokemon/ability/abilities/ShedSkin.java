/*
 * On each repeated-effect call, the Pokémon may clear its primary status. This needs a successful
 * getRandomChance(30) roll and a non-volatile status to be present.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class ShedSkin extends AbstractAbility {
    @Override
    public void applyRepeatedEffect(PixelmonWrapper pokemon) {
        if (pokemon.bc.getRandomChance(30) && pokemon.hasNonVolatileStatus(false)) {
            // The activation message goes out before the status is removed, so it is sent only
            // when both conditions hold.
            this.sendActivatedMessage(pokemon);
            pokemon.removePrimaryStatus();
        }
    }
}
