package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;

/** Contact moves go through protections. */
public class UnseenFist extends AbstractAbility {
}
