/*
 * Power hook that checks whether the attack carries a Recoil effect and scales power up only for
 * those, leaving accuracy alone.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.attackModifiers.Recoil;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Moves with recoil have 1.2x power. */
public class Reckless extends AbstractAbility {

    @Override
    public int[] modifyPowerAndAccuracyUser(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        if (attack.hasEffect(Recoil.class)) {
            // The cast truncates: power 33 becomes 39, not 39.6.
            power = (int) (power * 1.2);
        }
        return new int[]{power, accuracy};
    }
}
