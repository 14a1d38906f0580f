/*
 * Ability that blocks critical hits whatever the opponent, and reports that it can be ignored.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class BattleArmour extends AbstractAbility
{
    @Override
    public boolean preventsCriticalHits(final PixelmonWrapper opponent) {
        return true;
    }

    public boolean canBeIgnored()
    {
        return true;
    }
}
