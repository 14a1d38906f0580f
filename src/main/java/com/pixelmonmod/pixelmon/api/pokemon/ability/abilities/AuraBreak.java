/*
 * Ability with no effect here beyond reporting that it can be ignored.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;

public class AuraBreak extends AbstractAbility
{
    public boolean canBeIgnored()
    {
        return true;
    }
}
