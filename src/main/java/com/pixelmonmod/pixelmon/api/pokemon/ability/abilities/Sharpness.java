/*
 * Power hook that scales power up for moves flagged as slicing and returns accuracy unchanged.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Slicing moves have 1.5x power. */
public class Sharpness extends AbstractAbility {

    @Override
    public int[] modifyPowerAndAccuracyUser(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        if (attack.getMove().getMoveFlags().slicing) {
            // Only the cast truncates: power 65 becomes 97, not 97.5.
            power = (int) (power * 1.5);
        }
        return new int[]{power, accuracy};
    }
}
