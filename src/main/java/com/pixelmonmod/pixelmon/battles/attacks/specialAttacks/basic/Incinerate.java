package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.items.heldItems.GemsItem;

/** Burns up the target's berry or gem when the move hits, before the hit can make the berry work (Sticky Hold keeps it). */
public class Incinerate extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) {
        if ((target.getHeldItem().isBerry() || target.getHeldItem() instanceof GemsItem) && !target.hasSubstituteBlockingAttacker(user)
                && !target.getBattleAbility(user).preventsItemRemoval(user, target)) {
            user.bc.sendToAll("pixelmon.effect.incinerate", target.getNickname(), target.getHeldItem().getLocalizedName());
            target.removeHeldItem();
        }
        return AttackResult.proceed;
    }
}
