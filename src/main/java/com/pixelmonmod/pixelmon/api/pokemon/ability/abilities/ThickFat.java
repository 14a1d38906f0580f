/*
 * Halves the attacking Pokemon's attack stat before damage calculation when its move is Fire or
 * Ice type; every other type passes through unchanged.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class ThickFat extends AbstractAbility {

    @Override
    public double preProcessAttackStatBeforeDamageCalc(PixelmonWrapper attacker, double attackStat) {
        if (attacker.attack.getType() == Element.FIRE || attacker.attack.getType() == Element.ICE) {
            // Plain double division keeps the fraction, so a stat of 101 becomes 50.5.
            return attackStat / 2;
        }
        return attackStat;
    }

    @Override
    public boolean canBeIgnored() {
        // True lets ability-ignoring effects skip this reduction.
        return true;
    }
}
