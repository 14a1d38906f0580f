/*
 * Ability whose only override returns the display name "Oblivious"; all else is inherited from
 * AbilityBase.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.abilitiesUnfinished;

import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.AbilityBase;

public class Oblivious extends AbilityBase
{

    @Override
    public String getName()
    {
        return "Oblivious";
    }
}
