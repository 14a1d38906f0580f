package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/** While the holder is on the field, the abilities of all other Pokémon have no effect. */
public class NeutralizingGas extends AbstractAbility {

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        newPokemon.bc.sendToAll("pixelmon.abilities.neutralizinggas", newPokemon.getNickname());
        for (PixelmonWrapper pw : newPokemon.bc.getActivePokemon()) {
            if (pw != newPokemon && isAbilityDisabled(pw.getBattleAbility(false)) && !pw.hasStatus(StatusType.GastroAcid) && pw.hasActiveAbilityShield(false)) {
                pw.hasActiveAbilityShield(true);
            }
        }
    }

    /** Suppressed (Gastro Acid): the gas ends and the other Pokémon's entry abilities take effect. */
    @Override
    public void onAbilityLost(PixelmonWrapper pokemon) {
        if (!pokemon.hasStatus(StatusType.GastroAcid)) {
            return;
        }
        pokemon.bc.sendToAll("pixelmon.abilities.neutralizinggasend");
        for (PixelmonWrapper pw : pokemon.bc.getActivePokemon()) {
            if (pw != pokemon && pw.isAlive()) {
                pw.getBattleAbility().applySwitchInEffect(pw);
            }
        }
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
