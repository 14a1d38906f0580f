package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** The user gives its held item to a target without one. */
public class Bestow extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        if (!user.hasHeldItem() || target.hasHeldItem() || !user.isItemRemovable(target) || !target.isItemGivable(user.getHeldItem())) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        target.setNewHeldItem(user.getHeldItemStack().m_41777_());
        user.removeHeldItem();
        user.bc.sendToAll("pixelmon.effect.bestow", target.getNickname(), user.getNickname());
        user.bc.enableReturnHeldItems(user, target);
        return AttackResult.succeeded;
    }
}
