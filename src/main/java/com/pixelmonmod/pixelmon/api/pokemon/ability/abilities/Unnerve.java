/*
 * Announces itself on switch-in. On switch-out, it re-runs the switch-in effect of each opposing
 * Pokemon's held berry.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Unnerve extends AbstractAbility {

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        newPokemon.bc.sendToAll("pixelmon.abilities.unnerve", newPokemon.getNickname());
    }

    @Override
    public void applySwitchOutEffect(PixelmonWrapper old) {
        for (PixelmonWrapper pw : old.bc.getOpponentPokemon(old)) {
            // Only berries are re-triggered; other held items are skipped.
            if (pw.getHeldItem().isBerry()) {
                pw.getHeldItem().applySwitchInEffect(pw);
            }
        }
    }
}
