/*
 * Allows the attack only if the target holds an item. Without one the move fails with a message;
 * otherwise it names the item and lets the damage proceed.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Fails unless the target holds an item. */
public class Poltergeist extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        if (!target.hasHeldItem()) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        // getHeldItem is reached only after hasHeldItem has passed.
        user.bc.sendToAll("pixelmon.effect.poltergeist", target.getNickname(), target.getHeldItem().getLocalizedName());
        return AttackResult.proceed;
    }
}
