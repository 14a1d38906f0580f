package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;

/** The holder's moves do not make contact. */
public class LongReach extends AbstractAbility {
}
