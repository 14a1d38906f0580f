/*
 * Blocks critical hits against the holder for every opponent, and reports that the ability can be
 * ignored.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class ShellArmour extends AbstractAbility {
    @Override
    public boolean preventsCriticalHits(PixelmonWrapper opponent) {
        return true;
    }

    @Override
    public boolean canBeIgnored() {
        return true;
    }
}
