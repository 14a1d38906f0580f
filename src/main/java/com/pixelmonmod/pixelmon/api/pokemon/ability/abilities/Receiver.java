/*
 * Faint hook that copies a fainted ally's ability onto the holder as a temporary ability, then
 * runs the copied ability's switch-in effect and its own ally-faint hook for the same faint.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** When an ally faints, the holder takes its ability. */
public class Receiver extends AbstractAbility {

    @Override
    public void onAllyFaint(PixelmonWrapper pokemon, PixelmonWrapper fainted, PixelmonWrapper source) {
        Ability ability = fainted.getBattleAbility(false);
        // Skips a fainted holder, abilities that refuse to be received, and Receiver or Power of
        // Alchemy.
        if (pokemon.isAlive() && ability.canBeReceived() && !(ability instanceof Receiver) && !(ability instanceof PowerOfAlchemy)) {
            pokemon.bc.sendToAll("pixelmon.abilities.receiver", pokemon.getNickname(), ability.getTranslatedName());
            pokemon.setTempAbility(ability);
            // After setTempAbility, getBattleAbility returns the copied ability, so both calls
            // reach it rather than Receiver.
            pokemon.getBattleAbility().applySwitchInEffect(pokemon);
            pokemon.getBattleAbility().onAllyFaint(pokemon, fainted, source);
        }
    }

    @Override
    public boolean canBeReceived() {
        return false;
    }
}
