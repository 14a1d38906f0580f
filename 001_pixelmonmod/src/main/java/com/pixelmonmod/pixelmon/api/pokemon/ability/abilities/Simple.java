package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;

public class Simple extends AbstractAbility {
    @Override
    public boolean canBeIgnored() {
        // The only behaviour defined here is that this ability can be ignored.
        return true;
    }
}
