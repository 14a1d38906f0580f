package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;

/** The holder wakes up twice as fast. */
public class EarlyBird extends AbstractAbility {
}
