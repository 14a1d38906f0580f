package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.BattlePriorityHelper;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.List;

/** While the holder is on the field, the abilities of all other Pokémon have no effect. */
public class NeutralizingGas extends AbstractAbility {

    /** Whether this holder's gas is on the field (ended by leaving, Gastro Acid or losing the ability). */
    private boolean active = false;

    /**
     * Each holder needs its own instance, because the active flag belongs to one holder's gas.
     */
    @Override
    public boolean needNewInstance() {
        return true;
    }

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        // Set before anything else so that endGas, reached later by switch-out or ability loss,
        // has a gas to end.
        this.active = true;
        newPokemon.bc.sendToAll("pixelmon.abilities.neutralizinggas", newPokemon.getNickname());
        for (PixelmonWrapper pw : newPokemon.bc.getActivePokemon()) {
            if (pw != newPokemon && isAbilityDisabled(pw.getBattleAbility(false)) && !pw.hasStatus(StatusType.GastroAcid)) {
                // An Ability Shield keeps the ability, so onAbilityLost is not run for that
                // Pokémon.
                if (pw.hasActiveAbilityShield(false)) {
                    pw.hasActiveAbilityShield(true);
                } else {
                    // The suppressed ability ends (primal weather, Slow Start)
                    pw.getBattleAbility(false).onAbilityLost(pw);
                }
            }
        }
    }

    /** Suppressed (Gastro Acid) or replaced: the gas ends. */
    @Override
    public void onAbilityLost(PixelmonWrapper pokemon) {
        this.endGas(pokemon);
    }

    @Override
    public void applySwitchOutEffect(PixelmonWrapper oldPokemon) {
        this.endGas(oldPokemon);
    }

    /** The gas ends: unless another gas stays, the other Pokémon's entry abilities take effect (not Imposter). */
    private void endGas(PixelmonWrapper pokemon) {
        // Switch-out and ability loss can both reach this. The second call does nothing and sends
        // no second end message.
        if (!this.active) {
            return;
        }
        this.active = false;
        pokemon.bc.sendToAll("pixelmon.abilities.neutralizinggasend");
        for (PixelmonWrapper pw : pokemon.bc.getActivePokemon()) {
            // Another living holder whose gas is still active and not under Gastro Acid keeps
            // every ability suppressed, so nothing is reapplied.
            if (pw != pokemon && pw.isAlive() && pw.getBattleAbility(false) instanceof NeutralizingGas gas && gas.active && !pw.hasStatus(StatusType.GastroAcid)) {
                return;
            }
        }
        List<PixelmonWrapper> order = pokemon.bc.getActivePokemon();
        // The restored entry abilities fire in speed order.
        order.sort(BattlePriorityHelper.SPEED_COMPARATOR);
        for (PixelmonWrapper pw : order) {
            Ability ability = pw.getBattleAbility(false);
            if (pw != pokemon && pw.isAlive() && isAbilityDisabled(ability) && !pw.hasStatus(StatusType.GastroAcid)
                    && !(ability instanceof Imposter)) {
                ability.applySwitchInEffect(pw);
            }
        }
    }

    /** Whether Neutralizing Gas on the field suppresses ability (abilities that cannot be disabled and the gas itself are kept). */
    public static boolean isAbilityDisabled(Ability ability) {
        // A null ability counts as not disabled.
        return ability != null && !(ability instanceof NeutralizingGas) && ability.canBeDisabled();
    }

    @Override
    public boolean canBeIgnored() {
        // Effects that ignore abilities do not bypass the gas.
        return false;
    }
}
