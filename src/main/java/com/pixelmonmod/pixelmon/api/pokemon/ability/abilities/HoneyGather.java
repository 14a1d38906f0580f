package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;

/** Outside battle: may find Honey (no battle effect). */
public class HoneyGather extends AbstractAbility {
}
