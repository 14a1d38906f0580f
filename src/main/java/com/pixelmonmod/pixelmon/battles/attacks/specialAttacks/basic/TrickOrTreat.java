/*
 * Fails when the target already has the Ghost type. Otherwise it adds Ghost as a temporary type
 * and announces it.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Adds the Ghost type to the target. */
public class TrickOrTreat extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        if (target.hasType(Element.GHOST)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        return AttackResult.proceed;
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // Uses addTempType, the same call Transform uses for an added type, rather than
        // setTempType.
        target.addTempType(Element.GHOST);
        user.bc.sendToAll("pixelmon.effect.addtype", target.getNickname(), Element.GHOST.getTranslatedName());
    }
}
