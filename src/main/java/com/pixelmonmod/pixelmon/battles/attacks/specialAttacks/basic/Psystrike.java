/*
 * Makes the move override the defending stat it uses, for any user and target.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Psystrike extends SpecialAttackBase {
    @Override
    public boolean overridesDefendingStat(PixelmonWrapper pw, PixelmonWrapper target) {
        return true;
    }
}
