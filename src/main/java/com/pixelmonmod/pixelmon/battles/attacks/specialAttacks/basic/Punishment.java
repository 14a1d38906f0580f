package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Power rises by 20 for every raised stat stage of the target (up to 200). */
public class Punishment extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        if (true) {
            // Example: base 60 with 3 raised stages gives 120; 7 or more stages reach the 200 cap.
            user.attack.setOverridePower(Math.min(200, user.attack.getMove().getBasePower() + 20 * target.getBattleStats().getSumIncreases()));
        }
        return AttackResult.proceed;
    }
}
