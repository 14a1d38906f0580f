package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;

/** The empty ability: a suppressed or unknown ability that does nothing. */
public class ComingSoon extends AbstractAbility {

    /**
     * Both return false for this empty ability.
     */
    @Override
    public boolean canBeIgnored() {
        return false;
    }

    @Override
    public boolean canBeTraced() {
        return false;
    }
}
