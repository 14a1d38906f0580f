/*
 * Keeps Sleep and Yawn off the holder, announces refused attempts, and clears either status if the
 * holder already has it.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Sleep;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/** The holder cannot fall asleep. */
public class VitalSpirit extends AbstractAbility {

    @Override
    public boolean allowsStatus(StatusType status, PixelmonWrapper pokemon, PixelmonWrapper user) {
        // Every other status is allowed.
        return !(status == StatusType.Sleep || status == StatusType.Yawn);
    }

    @Override
    public void allowsStatusMessage(StatusType status, PixelmonWrapper pokemon, PixelmonWrapper user) {
        pokemon.bc.sendToAll("pixelmon.abilities.vitalspirit", pokemon.getNickname());
    }

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        // Clears any Sleep or Yawn the holder carries when it enters.
        newPokemon.removeStatus(StatusType.Sleep, StatusType.Yawn);
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pokemon) {
        // Repeats the clearing on each repeated-effect call, so a Sleep or Yawn that got past
        // allowsStatus does not last.
        pokemon.removeStatus(StatusType.Sleep, StatusType.Yawn);
    }
}
