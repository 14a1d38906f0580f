package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;

/** The holder takes no recoil damage. */
public class RockHead extends AbstractAbility {
}
