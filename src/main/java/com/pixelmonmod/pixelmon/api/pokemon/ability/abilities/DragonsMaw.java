/*
 * Multiplies the power of the holder's Dragon moves by 1.5 and leaves accuracy unchanged.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Dragon moves have 1.5x power. */
public class DragonsMaw extends AbstractAbility {

    @Override
    public int[] modifyPowerAndAccuracyUser(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        if (attack.getType() == Element.DRAGON) {
            // The cast truncates, so power 85 gives 127.5 and then 127.
            power = (int) (power * 1.5);
        }
        return new int[]{power, accuracy};
    }
}
