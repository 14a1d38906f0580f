package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;

/** Pokémon draining HP from the holder lose that HP instead. */
public class LiquidOoze extends AbstractAbility {
}
