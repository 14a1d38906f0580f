package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** While the holder is on the field, the abilities of all other Pokémon have no effect. */
public class NeutralizingGas extends AbstractAbility {

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        newPokemon.bc.sendToAll("pixelmon.abilities.neutralizinggas", newPokemon.getNickname());
    }

    @Override
    public void applySwitchOutEffect(PixelmonWrapper oldPokemon) {
        oldPokemon.bc.sendToAll("pixelmon.abilities.neutralizinggasend");
    }

    /** Whether Neutralizing Gas on the field suppresses ability (abilities that cannot be disabled and the gas itself are kept). */
    public static boolean isAbilityDisabled(Ability ability) {
        return ability != null && !(ability instanceof NeutralizingGas) && ability.canBeDisabled();
    }

    @Override
    public boolean canBeIgnored() {
        return false;
    }
}
