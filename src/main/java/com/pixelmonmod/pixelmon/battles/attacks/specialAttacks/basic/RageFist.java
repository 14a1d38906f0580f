package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Power rises by 50 for each time the user was hit (up to 350). */
public class RageFist extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        if (true) {
            // Example: base 50 after 3 hits gives 200; 6 hits reach the 350 cap.
            user.attack.setOverridePower(Math.min(350, user.attack.getMove().getBasePower() + 50 * user.timesHit));
        }
        return AttackResult.proceed;
    }
}
