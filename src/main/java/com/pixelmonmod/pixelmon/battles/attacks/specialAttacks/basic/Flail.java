package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Power is higher the less HP the user has left (20 to 200). */
public class Flail extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        if (true) {
            // Power shares Reversal's low-HP scale, so both moves always match.
            user.attack.setOverridePower(Reversal.lowHealthPower(user));
        }
        return AttackResult.proceed;
    }
}
