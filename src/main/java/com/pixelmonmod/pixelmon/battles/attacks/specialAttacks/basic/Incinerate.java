package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.items.heldItems.BerryTypeReducingItem;
import com.pixelmonmod.pixelmon.items.heldItems.GemsItem;

/**
 * Burns up the target's berry or gem when the move hits, before the hit can make the berry work (Sticky Hold keeps it);
 * a berry that weakens a move of Incinerate's type acts on the hit first and is burned after it if still held.
 */
public class Incinerate extends SpecialAttackBase {

    /** The target whose type-weakening berry is left to act on the hit, not behind a Substitute; burned after the hit. */
    private transient PixelmonWrapper deferredTarget;

    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) {
        // Cleared for each target, so a deferral from an earlier target never carries over.
        this.deferredTarget = null;
        // Any item except a berry weakening this move's type is burned now, before the hit.
        if (!(target.getHeldItem() instanceof BerryTypeReducingItem berry && berry.typeReduced == user.attack.getType())) {
            this.burnItem(user, target);
        } else if (!target.hasSubstituteBlockingAttacker(user)) {
            this.deferredTarget = target;
        }
        return AttackResult.proceed;
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        if (this.deferredTarget == target) {
            // Cleared before burning, so the deferred item is burned at most once.
            this.deferredTarget = null;
            this.burnItem(user, target);
        }
    }

    private void burnItem(PixelmonWrapper user, PixelmonWrapper target) {
        if ((target.getHeldItem().isBerry() || target.getHeldItem() instanceof GemsItem) && !target.hasSubstituteBlockingAttacker(user)
                && !target.getBattleAbility(user).preventsItemRemoval(user, target)) {
            // The message goes first because it reads the item's name before removal.
            user.bc.sendToAll("pixelmon.effect.incinerate", target.getNickname(), target.getHeldItem().getLocalizedName());
            target.removeHeldItem();
        }
    }
}
