package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;

/** Poison heals the holder by 1/8 of its max HP each turn instead of hurting it. */
public class PoisonHeal extends AbstractAbility {
}
