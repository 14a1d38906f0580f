/*
 * Blocks confusion on the holder with an announcement. It also removes any confusion when the
 * holder enters and again each time the repeated-effect hook runs.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Confusion;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/** The holder cannot be confused (and is not affected by Intimidate). */
public class OwnTempo extends AbstractAbility {

    @Override
    public boolean allowsStatus(StatusType status, PixelmonWrapper pokemon, PixelmonWrapper user) {
        // Only Confusion is refused; every other status type passes.
        return !(status == StatusType.Confusion);
    }

    @Override
    public void allowsStatusMessage(StatusType status, PixelmonWrapper pokemon, PixelmonWrapper user) {
        pokemon.bc.sendToAll("pixelmon.abilities.owntempo", pokemon.getNickname());
    }

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        // allowsStatus only guards against new statuses, so any Confusion already present is
        // removed here.
        newPokemon.removeStatus(StatusType.Confusion);
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pokemon) {
        pokemon.removeStatus(StatusType.Confusion);
    }
}
