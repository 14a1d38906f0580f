/*
 * Caps the accuracy of status moves aimed at the holder at 50 and leaves power, and the accuracy
 * of other moves, as given.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Status moves aimed at the holder have at most 50% accuracy. */
public class WonderSkin extends AbstractAbility {

    @Override
    public int[] modifyPowerAndAccuracyTarget(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // Example: a status move at accuracy 100 becomes 50 and one at 30 stays 30; a physical
        // move at 100 stays 100.
        return new int[]{power, attack.getAttackCategory() == AttackCategory.STATUS && accuracy > 50 ? 50 : accuracy};
    }
}
