package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.HealBlock;
import com.pixelmonmod.pixelmon.battles.status.Roosting;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/** Restores half of the user's max HP; when it works, the user's Flying type (even one gained later) is suppressed until the end of the turn. */
public class Roost extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        // Full health or Heal Block fails before any HP changes, so a failed Roost never heals.
        if (user.hasFullHealth() || user.hasStatus(StatusType.HealBlock)) {
            user.bc.sendToAll("pixelmon.effect.healfailed", user.getNickname());
            return AttackResult.failed;
        }
        user.healByPercent(50);
        user.bc.sendToAll("pixelmon.effect.healed", user.getNickname());
        return AttackResult.succeeded;
    }

    @Override
    public void applyAfterEffect(PixelmonWrapper user) {
        // Roosting is added only after a successful heal and never twice; a null moveResult skips
        // it.
        if (user.attack.moveResult != null && user.attack.moveResult.result != AttackResult.failed && !user.hasStatus(StatusType.Roosting)) {
            user.addStatus(new Roosting(user), user);
        }
    }
}
