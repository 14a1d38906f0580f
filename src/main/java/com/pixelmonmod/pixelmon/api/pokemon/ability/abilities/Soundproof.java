/*
 * Incoming-attack gate that refuses sound moves from other Pokémon, with a separate hook supplying
 * the message for a refused move.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Sound moves of other Pokémon do not affect the holder. */
public class Soundproof extends AbstractAbility {

    @Override
    public boolean allowsIncomingAttack(PixelmonWrapper pokemon, PixelmonWrapper user, Attack attack) {
        // Sound moves the holder uses on itself pass, as do all non-sound moves.
        return user == pokemon || !attack.getMove().getMoveFlags().sound;
    }

    @Override
    public void allowsIncomingAttackMessage(PixelmonWrapper pokemon, PixelmonWrapper user, Attack attack) {
        pokemon.bc.sendToAll("pixelmon.abilities.soundproof", pokemon.getNickname());
    }
}
