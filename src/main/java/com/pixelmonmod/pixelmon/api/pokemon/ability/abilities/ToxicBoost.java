/*
 * Multiplies the power of the holder's physical moves by 1.5 while it has Poison or PoisonBadly.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Poison;
import com.pixelmonmod.pixelmon.battles.status.PoisonBadly;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/** Physical moves have 1.5x power while the holder is poisoned. */
public class ToxicBoost extends AbstractAbility {

    @Override
    public int[] modifyPowerAndAccuracyUser(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // Both conditions must hold, and any non-physical move is left alone; after truncation 70
        // power becomes 105 and 65 becomes 97, while accuracy passes through.
        if (attack.getAttackCategory() == AttackCategory.PHYSICAL && user.hasStatus(StatusType.Poison, StatusType.PoisonBadly)) {
            power = (int) (power * 1.5);
        }
        return new int[]{power, accuracy};
    }
}
