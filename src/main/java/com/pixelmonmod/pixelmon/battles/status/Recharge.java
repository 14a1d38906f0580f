/*
 * Status that makes the user skip a turn after a recharge move. The skip comes from skipsTurn, and
 * turn comparisons against battleTurnGained keep it from showing a message or ending on the turn
 * it was gained.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** After a move like Hyper Beam hits, the user must spend its next turn recharging. */
public class Recharge extends StatusBase {

    public Recharge() {
        super(StatusType.Recharge);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // Not added twice, so a Pokémon already recharging keeps its first instance and its turn
        // number.
        if (!user.hasStatus(StatusType.Recharge)) {
            user.addStatus(new Recharge(), user);
        }
    }

    @Override
    public boolean isUser() {
        return true;
    }

    @Override
    public boolean skipsTurn() {
        return true;
    }

    @Override
    public void applyStartOfTurnEffect(PixelmonWrapper pw) {
        // The message shows only on turns after the one the status was gained on, not on the turn
        // the move hit.
        if (this.battleTurnGained < pw.bc.battleTurn) {
            pw.bc.sendToAll("pixelmon.status.recharging", pw.getNickname());
        }
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        // The same turn test keeps it through its first end of turn and removes it at the next
        // one.
        if (this.battleTurnGained < pw.bc.battleTurn) {
            pw.removeStatus(this, false);
        }
    }
}
