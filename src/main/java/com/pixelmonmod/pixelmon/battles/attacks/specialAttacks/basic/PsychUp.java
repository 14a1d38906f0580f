/*
 * Makes the user's stat stages match the target's, then mirrors each status on the Costar
 * ability's copied list before announcing the move.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Costar;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/** Copies the target's stat changes and its critical-hit boosts (Focus Energy, Laser Focus, G-Max Chi Strike). */
public class PsychUp extends SpecialAttackBase {

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        user.getBattleStats().setStages(target.getBattleStats().getStages());
        for (StatusType type : Costar.copiedStatuses()) {
            StatusBase status = target.getStatus(type);
            // Each status is removed first, so one the target lacks is cleared from the user too;
            // the user gets a copy, never the target's own object.
            user.removeStatus(type);
            if (status != null) {
                user.addStatus(status.copy(), user);
            }
        }
        user.bc.sendToAll("pixelmon.effect.psychup", user.getNickname(), target.getNickname());
    }
}
