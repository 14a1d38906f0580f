/*
 * Keeps the holder from being frozen. allowsStatus refuses Freeze and allowsStatusMessage
 * announces it. The switch-in and end-of-turn hooks remove any freeze present.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Freeze;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/** The holder cannot be frozen. */
public class MagmaArmor extends AbstractAbility {

    @Override
    public boolean allowsStatus(StatusType status, PixelmonWrapper pokemon, PixelmonWrapper user) {
        // Every status other than Freeze is allowed.
        return !(status == StatusType.Freeze);
    }

    @Override
    public void allowsStatusMessage(StatusType status, PixelmonWrapper pokemon, PixelmonWrapper user) {
        pokemon.bc.sendToAll("pixelmon.abilities.magmaarmor", pokemon.getNickname());
    }

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        // Thaws a holder that enters frozen.
        newPokemon.removeStatus(StatusType.Freeze);
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pokemon) {
        // Runs each turn, clearing a freeze present then.
        pokemon.removeStatus(StatusType.Freeze);
    }
}
