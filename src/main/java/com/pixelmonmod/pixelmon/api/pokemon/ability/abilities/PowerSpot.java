/*
 * Multiplies the power of moves used by the holder's teammates by 1.3 through the teammate hook.
 * The result truncates: 80 becomes 104 and 75 becomes 97.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Moves of the holder's allies have 1.3x power. */
public class PowerSpot extends AbstractAbility {

    @Override
    public int[] modifyPowerAndAccuracyTeammate(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        if (true) {
            power = (int) (power * 1.3);
        }
        return new int[]{power, accuracy};
    }
}
