/*
 * On each repeated-effect call, each teammate except the holder gets its own 30 percent roll to
 * have its non-volatile status removed.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;

public class Healer extends AbstractAbility {

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pokemon) {
        List<PixelmonWrapper> allies = pokemon.getTeamPokemonExcludeSelf();
        for(PixelmonWrapper ally : allies) {
            // The roll comes before the status check, so allies with no status still use up a
            // random draw.
            if(pokemon.bc.getRandomChance(30)) {
                if(ally.hasNonVolatileStatus(false)) {
                    pokemon.bc.sendToAll(pokemon.getNickname());
                    ally.removePrimaryStatus();
                }
            }
        }
    }
}
