package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;

/** Placeholder ability of Pokémon with invalid ability data. */
public class Error extends AbstractAbility {
}
