/*
 * Ability whose only override returns the display name "Prankster"; all else is inherited from
 * AbilityBase.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.abilitiesUnfinished;

import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.AbilityBase;

public class Prankster extends AbilityBase
{

    @Override
    public String getName()
    {
        return "Prankster";
    }
}
