/*
 * Keeps a flag on the ability instance that is set when a living Palafin in its zero form switches
 * out. On any later switch-in the flag makes the Pokémon announce the change and take the hero
 * form. The flag is cleared at the end of the battle.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class ZeroToHero extends AbstractAbility {
    
    /**
     * Once set, the flag stays true after the switch back in, until applyEndOfBattleEffect clears
     * it.
     */
    boolean switchedOut = false;

    @Override
    public void applySwitchOutEffect(PixelmonWrapper oldPokemon) {
        // A fainted Palafin, or one in any form other than zero, does not set the flag.
        if (!this.switchedOut && oldPokemon.getSpecies().is(PixelmonSpecies.PALAFIN) && oldPokemon.getForm().is("zero") && oldPokemon.isAlive()) {
            this.switchedOut = true;
        }
    }

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        if (this.switchedOut) {
            newPokemon.setPrevForm("zero");
            newPokemon.bc.sendToAll("pixelmon.abilities.zerotohero", newPokemon.getNickname());
            newPokemon.setForm("hero");
        }
    }

    @Override
    public void applyEndOfBattleEffect(PixelmonWrapper pokemon) {
        this.switchedOut = false;
    }
}
