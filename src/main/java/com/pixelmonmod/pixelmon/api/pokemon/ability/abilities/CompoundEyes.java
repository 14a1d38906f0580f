/*
 * Multiplies move accuracy by 1.3 and leaves power alone.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Moves are 30% more accurate. */
public class CompoundEyes extends AbstractAbility {

    @Override
    public int[] modifyPowerAndAccuracyUser(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // Accuracy 70 gives 91; zero or negative values pass through unchanged.
        return new int[]{power, accuracy > 0 ? (int) (accuracy * 1.3) : accuracy};
    }
}
