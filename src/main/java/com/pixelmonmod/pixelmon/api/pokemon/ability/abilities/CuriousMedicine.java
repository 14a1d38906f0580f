/*
 * On switch-in, clears the stat stages of each teammate except the holder and names each one in a
 * message.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** On entry, resets the stat changes of the holder's allies. */
public class CuriousMedicine extends AbstractAbility {

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        for (PixelmonWrapper ally : newPokemon.bc.getTeamPokemonExcludeSelf(newPokemon)) {
            ally.getBattleStats().resetStats();
            // Sent once per ally; with no allies nothing is shown.
            newPokemon.bc.sendToAll("pixelmon.abilities.curiousmedicine", ally.getNickname());
        }
    }
}
