package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;

/** Outside battle: fetches a missed Poké Ball (no battle effect). */
public class BallFetch extends AbstractAbility {
}
