package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;

/** Greninja becomes Ash-Greninja after knocking out a Pokémon (form handled by its species data). */
public class BattleBond extends AbstractAbility {
}
