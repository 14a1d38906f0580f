/*
 * Names the ability "Insomnia" and otherwise keeps the behavior inherited from AbilityBase.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.abilitiesUnfinished;

import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.AbilityBase;

public class Insomnia extends AbilityBase
{

    @Override
    public String getName()
    {
        return "Insomnia";
    }
}
