package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;

/** The holder cannot use its held item (the usable item is none). */
public class Klutz extends AbstractAbility {
}
