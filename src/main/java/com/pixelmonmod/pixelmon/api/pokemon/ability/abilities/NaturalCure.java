/*
 * Clears the holder's primary status both when it switches out and at the end of battle, so the
 * status is dropped on either path.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** The holder's primary status is cured when it switches out. */
public class NaturalCure extends AbstractAbility {

    @Override
    public void applySwitchOutEffect(PixelmonWrapper oldPokemon) {
        oldPokemon.removePrimaryStatus(false);
    }

    @Override
    public void applyEndOfBattleEffect(PixelmonWrapper pokemon) {
        pokemon.removePrimaryStatus(false);
    }
}
