/*
 * Uses up the user's stockpiles at the start of the move and heals a share of max HP based on the
 * count returned. One gives 25%, two give 50%, and three or more give 100%. The move fails and
 * keeps the stockpiles when there is no Stockpile status or the user is under Heal Block.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.HealBlock;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Stockpile;

/** Uses up the stockpiles to restore HP (1/4, 1/2 or all for 1, 2 or 3). */
public class Swallow extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        StatusBase status = user.getStatus(StatusType.Stockpile);
        if (!(status instanceof Stockpile stockpile) || user.hasStatus(StatusType.HealBlock)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        // The value useUp returns is taken as the number of stockpiles spent and picks the heal
        // share.
        int count = stockpile.useUp(user);
        user.healByPercent(count >= 3 ? 100 : count == 2 ? 50 : 25);
        user.bc.sendToAll("pixelmon.effect.healed", user.getNickname());
        return AttackResult.succeeded;
    }
}
