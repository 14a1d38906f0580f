/*
 * Power hook that scales power up only for attacks whose current type is Rock, returning accuracy
 * unchanged.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Rock moves have 1.5x power. */
public class RockyPayload extends AbstractAbility {

    @Override
    public int[] modifyPowerAndAccuracyUser(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        if (attack.getType() == Element.ROCK) {
            // 1.5 is exact in binary, so only the cast truncates: power 75 becomes 112.
            power = (int) (power * 1.5);
        }
        return new int[]{power, accuracy};
    }
}
