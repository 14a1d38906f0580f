/*
 * Blocks Infatuated and Taunt on the holder with an announcement. It also strips either status
 * when the holder enters and again each time the repeated-effect hook runs.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Infatuated;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/** The holder cannot be infatuated or taunted (and is not affected by Intimidate). */
public class Oblivious extends AbstractAbility {

    @Override
    public boolean allowsStatus(StatusType status, PixelmonWrapper pokemon, PixelmonWrapper user) {
        // Every other status type is allowed.
        return !(status == StatusType.Infatuated || status == StatusType.Taunt);
    }

    @Override
    public void allowsStatusMessage(StatusType status, PixelmonWrapper pokemon, PixelmonWrapper user) {
        pokemon.bc.sendToAll("pixelmon.abilities.oblivious", pokemon.getNickname());
    }

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        // allowsStatus only stops new statuses, so one the holder already has is removed here.
        newPokemon.removeStatus(StatusType.Infatuated, StatusType.Taunt);
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pokemon) {
        // Runs again through the repeated effect, dropping either status if the holder has it by
        // then.
        pokemon.removeStatus(StatusType.Infatuated, StatusType.Taunt);
    }
}
