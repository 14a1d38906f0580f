/*
 * Turns the target into a Psychic type. A start check first fails the move, with a message, when
 * the target is already purely Psychic or has Multitype.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Multitype;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Changes the target's type to Psychic. */
public class MagicPowder extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        if (target.isSingleType(Element.PSYCHIC) || target.getBattleAbility() instanceof Multitype) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        return AttackResult.proceed;
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // The type is set through setTempType, and the announcement shows Psychic's translated
        // name to everyone.
        target.setTempType(Element.PSYCHIC);
        user.bc.sendToAll("pixelmon.effect.changetype", target.getNickname(), Element.PSYCHIC.getTranslatedName());
    }
}
