package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;

/** The holder's Speed rises by one stage when it flinches. */
public class Steadfast extends AbstractAbility {
}
