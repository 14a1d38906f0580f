package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;

/** Pinch berries are eaten at half HP instead of a quarter. */
public class Gluttony extends AbstractAbility {
}
