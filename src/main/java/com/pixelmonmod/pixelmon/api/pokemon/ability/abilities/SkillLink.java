package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;

/** Multi-hit moves always hit the most times. */
public class SkillLink extends AbstractAbility {
}
