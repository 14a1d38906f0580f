/*
 * Paralyzes every Pokémon on the hit target's team through the shared Paralysis helper, once for
 * each target the move reaches.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Paralysis;

import java.util.Iterator;
import java.util.List;

public class VoltCrash extends SpecialAttackBase {
    public VoltCrash() {
    }

    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        List<PixelmonWrapper> targetAllies = target.getTeamPokemon();
        Iterator allyIterator = targetAllies.iterator();

        while(allyIterator.hasNext()) {
            PixelmonWrapper pw = (PixelmonWrapper)allyIterator.next();
            // Each paralysis is attributed to the user and its current attack.
            Paralysis.paralyze(user, pw, user.attack, true);
        }

    }
}
