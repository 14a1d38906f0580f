package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

/**
 * Behaves like Dazzling, which it extends.
 */
public class ArmorTail extends Dazzling {
}
