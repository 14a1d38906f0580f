/*
 * Rollout and Ice Ball keep rolling while a MultiTurn status counts down the remaining hits.
 * applyEffectStart turns the hit number into power, and applyAfterEffect starts or advances the
 * count. A miss or interruption removes the status, so the next use starts again at base power.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.multiTurn;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.DefenseCurl;
import com.pixelmonmod.pixelmon.battles.status.MultiTurn;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/** Rollout and Ice Ball: the user keeps rolling for 5 turns, the power doubling each hit (twice as much after Defense Curl); a miss ends it. */
public class Rollout extends MultiTurnSpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        StatusBase status = user.getStatus(StatusType.MultiTurn);
        // With no status this is the first hit (0). MultiTurn(4) gives hit 1, and so on down to
        // numTurns 1 for hit 4.
        int hit = status instanceof MultiTurn multiTurn ? 5 - multiTurn.numTurns : 0;
        // Shifting left doubles per hit. Example: base 30 gives 30, 60, 120, 240 and 480.
        int power = user.attack.getMove().getBasePower() << hit;
        if (user.hasStatus(StatusType.DefenseCurl)) {
            // Defense Curl doubles the result once more, so the first hit at base 30 has power 60.
            power *= 2;
        }
        user.attack.setOverridePower(power);
        return AttackResult.proceed;
    }

    @Override
    public void applyAfterEffect(PixelmonWrapper user) {
        StatusBase status = user.getStatus(StatusType.MultiTurn);
        // A negative count is the miss marker. It is cleared without starting a new roll.
        if (this.getTurnCount(user) < 0) {
            this.setTurnCount(user, 0);
        } else if (status instanceof MultiTurn multiTurn) {
            // Removed when the count reaches 0, after the fifth hit.
            if (--multiTurn.numTurns <= 0) {
                user.removeStatus(multiTurn);
            }
        } else {
            // The first hit adds a status for the four hits still to come.
            user.addStatus(new MultiTurn(4), user);
        }
    }

    @Override
    public void applyMissEffect(PixelmonWrapper user, PixelmonWrapper target) {
        user.removeStatus(StatusType.MultiTurn);
        // -1 tells applyAfterEffect that this turn missed.
        this.setTurnCount(user, -1);
    }

    @Override
    public void removeEffect(PixelmonWrapper user) {
        super.removeEffect(user);
        user.removeStatus(StatusType.MultiTurn);
    }
}
