package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;

/** Outside battle: may pick up items (no battle effect). */
public class Pickup extends AbstractAbility {
}
