/*
 * Ability whose only override returns the display name "Flash Fire"; all else is inherited from
 * AbilityBase.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.abilitiesUnfinished;

import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.AbilityBase;

public class FlashFire extends AbilityBase
{

    @Override
    public String getName()
    {
        return "Flash Fire";
    }
}
