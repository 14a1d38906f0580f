package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;

/** The holder's moves go through substitutes, screens, Mist and Safeguard. */
public class Infiltrator extends AbstractAbility {
}
