/*
 * Two power hooks act on sound moves: one runs when the holder attacks, the other when the holder
 * is the target, each returning a new power and accuracy pair with accuracy untouched.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Sound moves have 1.3x power; sound moves do half damage to the holder. */
public class PunkRock extends AbstractAbility {

    @Override
    public int[] modifyPowerAndAccuracyUser(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        if (attack.getMove().getMoveFlags().sound) {
            // The cast truncates toward zero, so power 35 becomes 45 rather than 45.5.
            power = (int) (power * 1.3);
        }
        return new int[]{power, accuracy};
    }

    @Override
    public int[] modifyPowerAndAccuracyTarget(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // Integer halving rounds down: power 75 becomes 37.
        return new int[]{attack.getMove().getMoveFlags().sound ? power / 2 : power, accuracy};
    }
}
