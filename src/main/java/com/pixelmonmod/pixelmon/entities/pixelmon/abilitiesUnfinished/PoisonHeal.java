/*
 * Ability whose only override returns the display name "Poison Heal"; all else is inherited from
 * AbilityBase.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.abilitiesUnfinished;

import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.AbilityBase;

public class PoisonHeal extends AbilityBase
{

    @Override
    public String getName()
    {
        return "Poison Heal";
    }
}
