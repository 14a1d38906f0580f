/*
 * Electric ConsumeType: it fails unless the user is Electric, then removes that type after use.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.Element;

public class DoubleShock extends ConsumeType
{
    public DoubleShock()
    {
        super(Element.ELECTRIC, "pixelmon.effect.doubleshock");
    }
}
