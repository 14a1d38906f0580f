/*
 * Type change in two steps. The start hook refuses a target that is already pure Water or has
 * Multitype, and the main effect sets Water as the target's temporary type and announces it.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Multitype;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Changes the target's type to Water. */
public class Soak extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        // Only a pure Water target is refused, so a dual type that includes Water still changes;
        // Water and Ground becomes pure Water.
        if (target.isSingleType(Element.WATER) || target.getBattleAbility() instanceof Multitype) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        return AttackResult.proceed;
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        target.setTempType(Element.WATER);
        user.bc.sendToAll("pixelmon.effect.changetype", target.getNickname(), Element.WATER.getTranslatedName());
    }
}
