/*
 * Makes every move of the holder Normal type and raises its power by a fifth.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** All of the holder's moves become Normal type with 1.2x power. */
public class Normalize extends AbstractAbility {

    @Override
    public Element modifyAttackType(PixelmonWrapper user, Attack attack, Element type) {
        // The incoming type is ignored, so a move that was already Normal is unchanged here.
        return Element.NORMAL;
    }

    @Override
    public int[] modifyPowerAndAccuracyUser(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // The boost applies to every move, not only converted ones, and truncates: 90 power
        // becomes 108.
        return new int[]{(int) (power * 1.2), accuracy};
    }
}
