/*
 * Ability that overrides the target's immunity to Poison and PoisonBadly only; for any other
 * status the immunity still applies.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

public class Corrosion extends AbstractAbility
{
    public boolean ignoresStatusTypeImmunity(final PixelmonWrapper target, final StatusType type)
    {
        return type == StatusType.Poison || type == StatusType.PoisonBadly;
    }
}
