/*
 * Fairy Lock puts a fresh two-turn lock on the user's side and, when a Pokémon opposite the user
 * is found, on that side too. Each copy keeps switching stopped and counts itself down at the end
 * of each turn, removing itself from its side's team statuses once the count runs out.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** No Pokémon can switch out or flee during the next turn. */
public class FairyLock extends StatusBase {

    public int effectTurns = 2;

    public FairyLock() {
        super(StatusType.FairyLock);
    }

    @Override
    public boolean isTeamStatus() {
        return true;
    }

    @Override
    public boolean persistsOnSwitch() {
        return true;
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // Fails while the user already holds a lock, so using it again before the lock runs out
        // does not reset the count.
        if (user.hasStatus(StatusType.FairyLock)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            user.setAttackFailed();
            return;
        }
        user.addTeamStatus(new FairyLock(), user);
        PixelmonWrapper opponent = user.bc.getOppositePokemon(user);
        if (opponent != null) {
            opponent.addTeamStatus(new FairyLock(), user);
        }
        user.bc.sendToAll("pixelmon.effect.fairylock");
    }

    @Override
    public boolean stopsSwitching() {
        return true;
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        // Starting from 2, the first end-of-turn call leaves 1 and the second reaches 0 and
        // removes the status, so the lock covers the turn it is used and the next.
        if (--this.effectTurns <= 0) {
            pw.removeTeamStatus(this);
        }
    }
}
