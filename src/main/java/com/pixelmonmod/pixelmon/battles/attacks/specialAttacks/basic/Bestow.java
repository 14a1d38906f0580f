package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** The user gives its held item to a target without one. */
public class Bestow extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        // Fails if the user has nothing to give, the target already holds something, or the item
        // cannot leave the user or go to the target.
        if (!user.hasHeldItem() || target.hasHeldItem() || !user.isItemRemovable(target) || !target.isItemGivable(user.getHeldItem())) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        return AttackResult.proceed;
    }

    /** The item moves once the move got through protection (Crafty Shield); a substitute stops it. */
    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        if (target.hasSubstitute()) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            // Marks the move as failed even though applyEffectStart let it proceed.
            user.setAttackFailed();
            return;
        }
        // The target receives the stack before the user's item is removed.
        target.setNewHeldItem(user.getHeldItemStack().m_41777_());
        user.removeHeldItem();
        user.bc.sendToAll("pixelmon.effect.bestow", target.getNickname(), user.getNickname());
        user.bc.enableReturnHeldItems(user, target);
    }
}
