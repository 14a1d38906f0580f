/*
 * Reuses Mummy's behaviour unchanged, adding no members of its own.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

public class LingeringAroma extends Mummy {
}
