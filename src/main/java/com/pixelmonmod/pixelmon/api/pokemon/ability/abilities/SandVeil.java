/*
 * Target-side hook that scales incoming accuracy down in a sandstorm and leaves power alone.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Sandstorm;

/** Moves are less accurate against the holder in a sandstorm; no sandstorm damage. */
public class SandVeil extends AbstractAbility {

    @Override
    public int[] modifyPowerAndAccuracyTarget(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // Accuracy of zero or below passes through; multiplying before dividing keeps the integer
        // result close: 100 becomes 80, 95 becomes 76.
        if (accuracy > 0 && target.bc.globalStatusController.getWeather() instanceof Sandstorm) {
            accuracy = accuracy * 4 / 5;
        }
        return new int[]{power, accuracy};
    }
}
