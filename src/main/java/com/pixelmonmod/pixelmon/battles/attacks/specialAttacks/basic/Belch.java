/*
 * Lets the move go ahead only when the user's ateBerry flag is set, and otherwise fails it with a
 * message.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Can only be used after the user has eaten a berry. */
public class Belch extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        // The flag is set when a berry is eaten; Bug Bite in this package sets it, for example.
        if (!user.ateBerry) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        return AttackResult.proceed;
    }
}
