/*
 * Boosts an ally's move for one turn. applyEffect puts a new instance on the target,
 * modifyPowerAndAccuracyUser scales its power, and applyRepeatedEffect removes it at the end of
 * the turn.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** The ally's move this turn has 1.5x power. Fails without an ally. */
public class HelpingHand extends StatusBase {

    public HelpingHand() {
        super(StatusType.HelpingHand);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // Fails when aimed at the user itself, at a fainted ally, or at an ally that has already
        // moved this turn and so could not use the boost.
        if (target == user || !target.isAlive() || target.hasMoved() || !target.addStatus(new HelpingHand(), user)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            user.setAttackFailed();
            return;
        }
        user.bc.sendToAll("pixelmon.effect.helpinghand", user.getNickname(), target.getNickname());
    }

    @Override
    public int[] modifyPowerAndAccuracyUser(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // The int cast truncates, so power 85 becomes 127.
        return new int[]{(int) (power * 1.5), accuracy};
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        pw.removeStatus(this, false);
    }
}
