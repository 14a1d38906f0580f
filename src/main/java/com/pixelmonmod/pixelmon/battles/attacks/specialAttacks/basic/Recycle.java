package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.items.HeldItem;
import com.pixelmonmod.pixelmon.items.heldItems.NoItem;

/** The user gets back the item it used up. */
public class Recycle extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        HeldItem consumed = user.getConsumedItem();
        // Fails if the user already holds an item or its consumed item is a NoItem.
        if (user.hasHeldItem() || consumed instanceof NoItem) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        user.setNewHeldItem(consumed);
        // Clearing the consumed item means the same item cannot be recycled a second time.
        user.setConsumedItem(null);
        user.bc.sendToAll("pixelmon.effect.recycle", user.getNickname(), consumed.getLocalizedName());
        // A berry got back below its HP threshold is eaten at once.
        user.getUsableHeldItem().onHealthChanged(user);
        return AttackResult.succeeded;
    }
}
