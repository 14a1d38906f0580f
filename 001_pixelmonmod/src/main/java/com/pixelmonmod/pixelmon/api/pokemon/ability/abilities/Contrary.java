package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;

public class Contrary extends AbstractAbility
{
    /**
     * Can be ignored by abilities that bypass it.
     */
    public boolean canBeIgnored()
    {
        return true;
    }
}
