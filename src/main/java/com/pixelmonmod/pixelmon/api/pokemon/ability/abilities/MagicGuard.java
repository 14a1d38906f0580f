package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;

/** The holder only takes damage from moves. */
public class MagicGuard extends AbstractAbility {

    /**
     * Moves that ignore abilities still cannot get past this one.
     */
    @Override
    public boolean canBeIgnored() {
        return false;
    }
}
