/*
 * Swaps the team-wide statuses between the user's side and the side of the Pokémon opposite it,
 * after all targets.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;

import java.util.ArrayList;
import java.util.List;

/** Swaps the side conditions (screens, hazards, Tailwind...) of the two sides. */
public class CourtChange extends SpecialAttackBase {

    @Override
    public void applyEffectAfterAllTargets(PixelmonWrapper user) {
        // Only the single opposite Pokémon's side is used. If there is none, nothing changes.
        PixelmonWrapper opponent = user.bc.getOppositePokemon(user);
        if (opponent == null) {
            return;
        }
        // Both lists are filled before anything is removed or added, so a status that has just
        // moved is not swapped back.
        List<StatusBase> mine = new ArrayList<>();
        List<StatusBase> theirs = new ArrayList<>();
        for (StatusBase status : user.getStatuses()) {
            if (status.isTeamStatus()) {
                mine.add(status);
            }
        }
        for (StatusBase status : opponent.getStatuses()) {
            if (status.isTeamStatus()) {
                theirs.add(status);
            }
        }
        // The originals are removed from both sides first. Copies are added below, each passing
        // the user as the source.
        for (StatusBase status : mine) {
            user.removeTeamStatus(status);
        }
        for (StatusBase status : theirs) {
            opponent.removeTeamStatus(status);
        }
        for (StatusBase status : mine) {
            opponent.addTeamStatus(status.copy(), user);
        }
        for (StatusBase status : theirs) {
            user.addTeamStatus(status.copy(), user);
        }
        user.bc.sendToAll("pixelmon.effect.courtchange", user.getNickname());
    }
}
