/*
 * Changes a Palafin from its zero form to its hero form the next time it switches in after leaving
 * the field alive. The switchedOut flag carries this between the switch-out and switch-in hooks
 * and is cleared only at the end of battle. The overrides stop the ability from being copied,
 * swapped, disabled or used by a transformed Pokemon.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class ZeroToHero extends AbstractAbility {

    /**
     * Once true, every later switch-in applies the hero form until applyEndOfBattleEffect resets
     * it.
     */
    boolean switchedOut = false;

    @Override
    public void applySwitchOutEffect(PixelmonWrapper oldPokemon) {
        // All four must hold: not yet flagged, species Palafin, zero form, and still alive when
        // leaving.
        if (!this.switchedOut && oldPokemon.getSpecies().is(PixelmonSpecies.PALAFIN) && oldPokemon.getForm().is("zero") && oldPokemon.isAlive()) {
            this.switchedOut = true;
        }
    }

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        if (this.switchedOut) {
            // Records zero as the previous form before the form changes.
            newPokemon.setPrevForm("zero");
            newPokemon.bc.sendToAll("pixelmon.abilities.zerotohero", newPokemon.getNickname());
            newPokemon.setForm("hero");
        }
    }

    @Override
    public void applyEndOfBattleEffect(PixelmonWrapper pokemon) {
        this.switchedOut = false;
    }

    @Override
    public boolean canBeRoleplayed() {
        return false;
    }

    @Override
    public boolean canBeReceived() {
        return false;
    }

    @Override
    public boolean canBeEntrained() {
        return false;
    }

    @Override
    public boolean canBeTraced() {
        return false;
    }

    @Override
    public boolean canBeSwapped() {
        return false;
    }

    @Override
    public boolean canBeDisabled() {
        return false;
    }

    @Override
    public boolean worksWithTransformedPokemon() {
        return false;
    }
}
