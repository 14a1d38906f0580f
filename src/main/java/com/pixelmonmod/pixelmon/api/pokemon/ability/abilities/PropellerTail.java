package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

/**
 * Ignores an opponent's redirecting moves or effects.
 */
public class PropellerTail extends Stalwart {
}
