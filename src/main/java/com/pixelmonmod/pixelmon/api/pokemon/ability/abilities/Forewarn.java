/*
 * On entry, finds the highest base-power move across all opponents' movesets and announces it with
 * its owner's name.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** On entry, reveals the foe's move with the highest power. */
public class Forewarn extends AbstractAbility {

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        Attack strongest = null;
        PixelmonWrapper owner = null;
        for (PixelmonWrapper opponent : newPokemon.bc.getOpponentPokemon(newPokemon)) {
            for (Attack attack : opponent.getMoveset()) {
                // Null moveset slots are skipped; strict > keeps the first move found on a tie.
                if (attack != null && (strongest == null || attack.getMove().getBasePower() > strongest.getMove().getBasePower())) {
                    strongest = attack;
                    // The owner is set together with the strongest move, so it is non-null
                    // whenever a move was found.
                    owner = opponent;
                }
            }
        }
        // With no opponents or no moves, nothing is announced.
        if (strongest != null) {
            newPokemon.bc.sendToAll("pixelmon.abilities.forewarn", newPokemon.getNickname(), owner.getNickname(), strongest.getMove().getTranslatedName());
        }
    }
}
