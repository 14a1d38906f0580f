package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;

public class Unaware extends AbstractAbility {

    @Override
    public boolean canBeIgnored() {
        return true;
    }
}
