/*
 * Raises move accuracy by 10% for the holder and, through the teammate hook, for its allies.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Moves of the holder and its allies are 10% more accurate. */
public class VictoryStar extends AbstractAbility {

    @Override
    public int[] modifyPowerAndAccuracyUser(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // Accuracy of 0 or below is returned as it is; otherwise 70 becomes 77 and 95 becomes 104
        // after truncation, and power is unchanged.
        return new int[]{power, accuracy > 0 ? (int) (accuracy * 1.1) : accuracy};
    }

    @Override
    public int[] modifyPowerAndAccuracyTeammate(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // Allies get exactly the holder's rule.
        return this.modifyPowerAndAccuracyUser(power, accuracy, user, target, attack);
    }
}
