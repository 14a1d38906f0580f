package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Springtide Storm's secondary effect: the target's Attack is lowered by one stage (effect name "SpringtideStorm"). */
public class SpringtideStormStatus extends StatusBase {

    public SpringtideStormStatus() {
        super(StatusType.SpringtideStorm);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // Skipped if the hit knocked the target out or the chance fails. Otherwise -1 Attack, with
        // the user as the cause.
        if (target.isAlive() && this.checkChance(user.bc)) {
            target.getBattleStats().modifyStat(-1, BattleStatsType.ATTACK, user, true);
        }
    }
}
