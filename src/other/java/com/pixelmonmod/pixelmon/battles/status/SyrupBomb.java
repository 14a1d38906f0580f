/*
 * Status that remembers the Pokémon which applied it and lowers the holder's speed on repeated
 * turns. applyEffect attaches a new instance bound to the user, announcing it only when the target
 * is alive and addStatus accepts it. applyRepeatedEffect removes the status once that user has
 * fainted or left the field.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class SyrupBomb
extends StatusBase {
    transient int effectTurns = 0;
    transient PixelmonWrapper syrupUser = null;

    public SyrupBomb() {
        super(StatusType.SyrupBomb);
    }

    public SyrupBomb(PixelmonWrapper victim) {
        super(StatusType.SyrupBomb);
        this.syrupUser = victim;
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        if (target.isAlive() && target.addStatus(new SyrupBomb(user), user)) {
            user.bc.sendToAll("pixelmon.effect.syrupcovered", target.getFormattedNickname());
        }
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        if (this.syrupUser == null || this.syrupUser.isFainted() || !this.syrupUser.onBattlefield) {
            pw.removeStatus(this);
            return;
        }
        // Post-increment: calls that see 0, 1 and 2 lower speed, and the fourth call sees 3 and
        // removes the status.
        if (this.effectTurns++ >= 3) {
            pw.removeStatus(this);
            return;
        }
        pw.getBattleStats().modifyStat(-1, BattleStatsType.SPEED);
    }
}
