/*
 * Raises the power of punching moves by a fifth and leaves accuracy unchanged.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Punching moves have 1.2x power. */
public class IronFist extends AbstractAbility {

    @Override
    public int[] modifyPowerAndAccuracyUser(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        if (attack.getMove().getMoveFlags().punch) {
            // The cast truncates: 75 power gives 90, and 85 gives 102.
            power = (int) (power * 1.2);
        }
        return new int[]{power, accuracy};
    }
}
