/*
 * Fire-type ConsumeType: it fails unless the user is Fire, removes that type after use, and
 * answers yes to thawing only while the user still has Fire type.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class BurnUp extends ConsumeType
{
    public BurnUp()
    {
        super(Element.FIRE, "pixelmon.effect.burnup");
    }

    @Override
    public boolean shouldThawUser(PixelmonWrapper pw) { return pw.hasType(Element.FIRE); }
}
