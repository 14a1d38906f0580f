/*
 * Halves the accuracy of moves aimed at the holder while it is confused.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Confusion;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/** Moves are less accurate against the holder while it is confused. */
public class TangledFeet extends AbstractAbility {

    @Override
    public int[] modifyPowerAndAccuracyTarget(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // Accuracy of 0 or below is left alone; integer division rounds down, so 75 becomes 37 and
        // 100 becomes 50, while power is untouched.
        if (accuracy > 0 && target.hasStatus(StatusType.Confusion)) {
            accuracy = accuracy / 2;
        }
        return new int[]{power, accuracy};
    }
}
