/*
 * Doubles the holder's move power against a target that entered the battle this turn, and leaves
 * accuracy untouched.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Moves against a Pokémon that switched in this turn do double damage. */
public class Stakeout extends AbstractAbility {

    @Override
    public int[] modifyPowerAndAccuracyUser(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // Null targets and moves aimed at the holder itself are skipped; for example, a 60-power
        // move into a fresh switch-in becomes 120.
        if (target != null && target != user && target.wasSwitchedInThisTurn()) {
            power = power * 2;
        }
        return new int[]{power, accuracy};
    }
}
