/*
 * Turns Normal moves into Flying moves and raises their power by a fifth.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Normal moves become Flying type with 1.2x power. */
public class Aerilate extends AbstractAbility {

    @Override
    public Element modifyAttackType(PixelmonWrapper user, Attack attack, Element type) {
        return type == Element.NORMAL ? Element.FLYING : type;
    }

    @Override
    public int[] modifyPowerAndAccuracyUser(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // Checks the move's own type, not the changed one, so a move that starts as Normal gets
        // the boost: power 90 becomes (int) 108.0 = 108, with accuracy unchanged.
        return new int[]{attack.getMove().getAttackType() == Element.NORMAL ? (int) (power * 1.2) : power, accuracy};
    }
}
