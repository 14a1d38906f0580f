package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;

/** Same-type moves get 2x instead of 1.5x (read by the damage calculation). */
public class Adaptability extends AbstractAbility {
}
