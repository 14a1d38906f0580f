/*
 * Removes the target side's screens as the move lands, then lets the hit go on.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.AuroraVeil;
import com.pixelmonmod.pixelmon.battles.status.LightScreen;
import com.pixelmonmod.pixelmon.battles.status.Reflect;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/** Brick Break, Psychic Fangs: breaks Reflect, Light Screen and Aurora Veil on the target's side before hitting. */
public class BrickBreak extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) {
        // Screens stay when the target is on the user's own side. They also stay when a damaging
        // version of the move has zero effectiveness against the target.
        if (target.isSameTeam(user) || Attack.dealsDamage(user.attack) && user.attack.getTypeEffectiveness(user, target) == 0) {
            return AttackResult.proceed;
        }
        // The message is sent only if at least one of the three side statuses was actually
        // removed.
        if (target.removeTeamStatus(StatusType.Reflect, StatusType.LightScreen, StatusType.AuroraVeil)) {
            user.bc.sendToAll("pixelmon.effect.brickbreak", target.getNickname());
        }
        // Always proceeds, so the hit follows whether or not a screen broke.
        return AttackResult.proceed;
    }
}
