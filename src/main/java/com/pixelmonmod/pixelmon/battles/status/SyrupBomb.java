/*
 * Covers a Pokémon in syrup that lowers its Speed each turn while the Pokémon that applied it
 * stays in battle. The effect lasts at most three drops.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class SyrupBomb extends StatusBase {
    transient int effectTurns;
    transient PixelmonWrapper syrupUser;

    public SyrupBomb() {
        super(StatusType.SyrupBomb);
        this.effectTurns = 0;
        this.syrupUser = null;
    }

    public SyrupBomb(PixelmonWrapper pw) {
        super(StatusType.SyrupBomb);
        this.effectTurns = 0;
        this.syrupUser = null;
        this.syrupUser = pw;
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // The new status stores the attacker as its source; the message is sent only if it was
        // added.
        if (target.isAlive() && target.addStatus(new SyrupBomb(user), user)) {
            user.bc.sendToAll("pixelmon.effect.syrupcovered", new Object[]{target.getNickname()});
        }
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        // The effect ends once its source has fainted or left the field.
        if (this.syrupUser == null || this.syrupUser.isFainted() || !this.syrupUser.onBattlefield) {
            pw.removeStatus(this);
        } else if (this.effectTurns++ >= 3) {
            pw.removeStatus(this);
        } else {
            // Each tick lowers the holder's Speed by one stage.
            pw.getBattleStats().modifyStat(-1, BattleStatsType.SPEED);
        }
    }
}
