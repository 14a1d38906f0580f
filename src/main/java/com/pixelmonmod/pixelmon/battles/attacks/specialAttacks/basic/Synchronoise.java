/*
 * Lets the hit go ahead only when the target shares at least one type with the user; otherwise it
 * announces that the target is unaffected and fails.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Only hits Pokémon that share a type with the user. */
public class Synchronoise extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        // Returns on the first shared type; a user with no types never goes ahead.
        for (Element type : user.getTypes()) {
            if (target.hasType(type)) {
                return AttackResult.proceed;
            }
        }
        user.bc.sendToAll("pixelmon.battletext.unaffected", target.getNickname());
        return AttackResult.failed;
    }
}
