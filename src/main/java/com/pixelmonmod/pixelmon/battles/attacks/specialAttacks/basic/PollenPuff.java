/*
 * Depends on whose side the target is on. Foes and the user itself take the normal attack. An ally
 * is healed instead, and the hook returns succeeded rather than proceed.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.HealBlock;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/** Heals an ally by half of its max HP instead of hurting it. */
public class PollenPuff extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        // Returning proceed lets the damage go ahead unchanged.
        if (target == user || !target.isSameTeam(user)) {
            return AttackResult.proceed;
        }
        // An ally at full HP or under Heal Block makes the move fail.
        if (target.hasFullHealth() || target.hasStatus(StatusType.HealBlock)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        target.healByPercent(50);
        user.bc.sendToAll("pixelmon.effect.healed", target.getNickname());
        return AttackResult.succeeded;
    }
}
