/*
 * Raises the power of the holder's contact moves by 30%.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Contact moves have 1.3x power. */
public class ToughClaws extends AbstractAbility {

    @Override
    public int[] modifyPowerAndAccuracyUser(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // Contact is judged by attack.makesContact(user); the product is truncated, so 75 power
        // becomes 97, and accuracy is unchanged.
        if (attack.makesContact(user)) {
            power = (int) (power * 1.3);
        }
        return new int[]{power, accuracy};
    }
}
