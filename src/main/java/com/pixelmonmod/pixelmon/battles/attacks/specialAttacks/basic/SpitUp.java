/*
 * Spit Up's power comes from the user's Stockpile status. applyEffectStart fails with a message
 * when there is none, and otherwise sets the power to 100 per stored stockpile.
 * applyEffectAfterAllTargets then uses the stockpile up once, after every target has been hit, so
 * the count stays the same for each target.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Stockpile;

/** Uses up the stockpiles to attack with 100 power per stockpile. */
public class SpitUp extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        StatusBase status = user.getStatus(StatusType.Stockpile);
        if (!(status instanceof Stockpile stockpile)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        // Example: two stockpiles give power 200 and three give 300.
        user.attack.setOverridePower(100 * stockpile.numStockpiles);
        return AttackResult.proceed;
    }

    @Override
    public void applyEffectAfterAllTargets(PixelmonWrapper user) {
        StatusBase status = user.getStatus(StatusType.Stockpile);
        // If no Stockpile status is present at this point, nothing is used up.
        if (status instanceof Stockpile stockpile) {
            stockpile.useUp(user);
        }
    }
}
