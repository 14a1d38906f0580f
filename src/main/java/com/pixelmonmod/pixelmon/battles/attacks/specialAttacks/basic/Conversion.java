/*
 * Checks the type in applyEffectStart and changes it in applyEffect. Both read the type of the
 * move in the user's first moveset slot.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** The user's type changes to the type of its first move. */
public class Conversion extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        // Fails when the first slot is empty or the user is already solely that type.
        if (user.getMoveset().attacks[0] == null || user.isSingleType(user.getMoveset().attacks[0].getType())) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        return AttackResult.proceed;
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // Reads slot 0 again, which relies on the start check having passed.
        Element type = user.getMoveset().attacks[0].getType();
        user.setTempType(type);
        user.bc.sendToAll("pixelmon.effect.changetype", user.getNickname(), type.getTranslatedName());
    }
}
