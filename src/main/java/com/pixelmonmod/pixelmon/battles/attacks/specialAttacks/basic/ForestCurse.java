/*
 * Adds Grass as an extra temporary type on the target, failing beforehand when the target already
 * has Grass.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Adds the Grass type to the target. */
public class ForestCurse extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        // The check runs in applyEffectStart, so a Grass target makes the move fail before
        // applyEffect.
        if (target.hasType(Element.GRASS)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        return AttackResult.proceed;
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // Added alongside the target's current types rather than replacing them.
        target.addTempType(Element.GRASS);
        user.bc.sendToAll("pixelmon.effect.addtype", target.getNickname(), Element.GRASS.getTranslatedName());
    }
}
