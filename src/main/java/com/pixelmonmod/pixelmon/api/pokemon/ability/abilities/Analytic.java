/*
 * Gives 1.3x power when the battle controller reports the user as the last mover.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** The holder's moves have 1.3x power if it moves last. */
public class Analytic extends AbstractAbility {

    @Override
    public int[] modifyPowerAndAccuracyUser(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        if (user.bc.isLastMover(user)) {
            // Truncates: power 50 gives 65, and power 45 gives 58.
            power = (int) (power * 1.3);
        }
        return new int[]{power, accuracy};
    }
}
