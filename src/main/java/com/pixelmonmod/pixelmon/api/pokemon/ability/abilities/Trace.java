/*
 * Copies an ability from a randomly chosen opponent as the holder's temporary ability, both when
 * the holder switches in and whenever a foe switches in. The brokenByNullAbility flag, set on each
 * switch-in, blocks every tracing attempt while it is true. The four overrides at the end keep
 * Trace itself from being roleplayed, received, entrained or traced.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;

public class Trace extends AbstractAbility {

    /**
     * Set afresh by each applySwitchInEffect call; traceAbility returns at once while it is true.
     */
    public boolean brokenByNullAbility = false;

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        // Starts from the holder's ability shield state, and the loop below may still force it to
        // true.
        this.brokenByNullAbility  = newPokemon.hasActiveAbilityShield();
        List<PixelmonWrapper> opponents = newPokemon.getOpponentPokemon();
        for(PixelmonWrapper opponent : opponents){
            Ability targetAbility = opponent.getBattleAbility(false);
            // An opponent whose battle ability is null or ComingSoon sets the flag and ends the
            // scan.
            if (targetAbility != null && !(targetAbility instanceof ComingSoon)) {
                continue;
            } else {
                brokenByNullAbility = true;
                break;
            }
        }
        traceAbility(newPokemon);
    }

    @Override
    public void applyFoeSwitchInEffect(PixelmonWrapper user, PixelmonWrapper newPokemon, PixelmonWrapper former) {
        traceAbility(user);
    }

    private void traceAbility(PixelmonWrapper user) {
        if (this.brokenByNullAbility) return;
        List<PixelmonWrapper> opponents = user.getOpponentPokemon();
        // Pick random opposing Pokemon and trace their ability. In loop to reattempt if can't be traced
        while (!opponents.isEmpty()) {
            PixelmonWrapper opponent = RandomHelper.getRandomElementFromList(opponents);
            Ability targetAbility = opponent.getBattleAbility(false);
            // All three must hold: the ability can be traced, the opponent has not fainted, and
            // the ability can be copied.
            if (targetAbility.canBeTraced() && !opponent.isFainted() && targetAbility.canBeCopied()) {
                user.bc.sendToAll("pixelmon.abilities.trace", user.getNickname(), opponent.getNickname(), targetAbility.getTranslatedName());
                user.setTempAbility(targetAbility);
                return;
            } else {
                // Dropping the rejected opponent lets the loop end once every candidate has
                // failed.
                opponents.remove(opponent);
            }
        }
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
}
