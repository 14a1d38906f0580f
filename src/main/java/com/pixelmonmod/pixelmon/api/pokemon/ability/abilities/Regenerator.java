package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** The holder regains 1/3 of its max HP when it switches out. */
public class Regenerator extends AbstractAbility {

    @Override
    public void applySwitchOutEffect(PixelmonWrapper oldPokemon) {
        // A fainted holder is not healed, and one at full HP skips the heal; the amount is a third
        // of max HP.
        if (oldPokemon.isAlive() && !oldPokemon.hasFullHealth()) {
            oldPokemon.healEntityBy(oldPokemon.getPercentMaxHealth(100f / 3));
        }
    }
}
