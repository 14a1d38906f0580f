/*
 * Walks the target and the Pokémon adjacent to it, keeping those the target counts as allies. Each
 * kept Pokémon gets its own random draw, which picks poison or paralysis for it.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Paralysis;
import com.pixelmonmod.pixelmon.battles.status.Poison;

import java.util.List;

/** Poisons or paralyzes the target and its adjacent allies, chosen at random for each. */
public class StunShock extends SpecialAttackBase {
    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        List<PixelmonWrapper> targets = user.bc.getAdjacentPokemonAndSelf(target);
        for (PixelmonWrapper pw : targets) {
            if (target.isAlly(pw)) {
                // Only draws of 0 and 1 have cases, so any other result applies nothing to that
                // Pokémon.
                switch (user.bc.random().m_216339_(0, 2)) {
                    case 0:
                        Poison.poison(user, pw, user.attack, true);
                        break;
                    case 1:
                        Paralysis.paralyze(user, pw, user.attack, true);
                        break;
                }
            }
        }
    }
}
