/*
 * Status that puts its holder to sleep at the end of the turn after it was applied. applyEffect
 * adds it to the target or fails the move. Each turn applyRepeatedEffect counts effectTurns down;
 * at zero it removes the status and tries to add Sleep.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.comm.ChatHandler;

/** The target falls asleep at the end of the next turn unless it leaves the field first. */
public class Yawn extends StatusBase {

    /**
     * The first end-of-turn call drops it to 1, and the second drops it to 0 and causes sleep.
     */
    public int effectTurns = 2;

    public Yawn() {
        super(StatusType.Yawn);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // Short-circuit order: addStatus runs only if the target has neither Yawn nor a primary
        // status, and a false result from it also fails the move.
        if (target.hasStatus(StatusType.Yawn) || target.hasPrimaryStatus() || !target.addStatus(new Yawn(), user)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            user.setAttackFailed();
            return;
        }
        user.bc.sendToAll("pixelmon.effect.yawn", target.getNickname());
    }

    @Override
    public boolean cantMiss(PixelmonWrapper user) {
        return true;
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        if (--this.effectTurns <= 0) {
            pw.removeStatus(this, false);
            // Checked again because the holder may have gained a primary status while drowsy; Yawn
            // then ends with no sleep.
            if (!pw.hasPrimaryStatus()) {
                // The sleep length comes from the battle's random source, with bounds 1 and 3.
                pw.addStatus(new Sleep(pw.bc.random().m_216339_(1, 3)), pw, ChatHandler.getMessage("pixelmon.effect.fallasleep", pw.getNickname()));
            }
        }
    }
}
