package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;

/**
 * Older base of abilities (the classes in abilitiesUnfinished only give their display name). It
 * behaves like {@link AbstractAbility}.
 */
public abstract class AbilityBase extends AbstractAbility {
}
