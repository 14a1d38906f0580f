/*
 * Gives Steel moves 1.5x power for the holder and, through the teammate hook, for its allies.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Steel moves of the holder and its allies have 1.5x power. */
public class SteelySpirit extends AbstractAbility {

    @Override
    public int[] modifyPowerAndAccuracyUser(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // Non-Steel moves keep their power; the product is truncated, so 75 becomes 112, and
        // accuracy passes through.
        return new int[]{attack.getType() == Element.STEEL ? (int) (power * 1.5) : power, accuracy};
    }

    @Override
    public int[] modifyPowerAndAccuracyTeammate(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // Reuses the holder's rule so an ally's Steel move is boosted the same way; changing one
        // method changes both.
        return this.modifyPowerAndAccuracyUser(power, accuracy, user, target, attack);
    }
}
