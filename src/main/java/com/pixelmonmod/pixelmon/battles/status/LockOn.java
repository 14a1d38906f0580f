/*
 * Makes the user's moves against one chosen target skip the accuracy check. applyEffect replaces
 * any earlier Lock-On with one naming the new target, and modifyPowerAndAccuracyUser applies the
 * effect. The status ends after the user's next attack on a later turn, or after two end-of-turn
 * counts.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Lock-On / Mind Reader: the user's next move against the target cannot miss (until the end of the next turn). */
public class LockOn extends StatusBase {

    /**
     * The Pokémon aimed at. Moves against any other Pokémon keep their normal accuracy.
     */
    public transient PixelmonWrapper target;
    public int effectTurns = 2;

    public LockOn() {
        this(null);
    }

    public LockOn(PixelmonWrapper target) {
        super(StatusType.LockOn);
        this.target = target;
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        user.removeStatus(StatusType.LockOn);
        user.addStatus(new LockOn(target), user);
        user.bc.sendToAll("pixelmon.effect.lockon", user.getNickname(), target.getNickname());
    }

    @Override
    public int[] modifyPowerAndAccuracyUser(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // For the locked target, accuracy is returned as -1 and power is left unchanged.
        return target == this.target ? new int[]{power, -1} : new int[]{power, accuracy};
    }

    @Override
    public void onAttackUsed(PixelmonWrapper user, Attack attack) {
        // The attack used on the turn the status was gained, which is Lock-On itself, does not use
        // it up.
        if (this.battleTurnGained != user.bc.battleTurn) {
            user.removeStatus(this, false);
        }
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        // Starting at 2, the status survives the end of the turn it was used and is removed at the
        // end of the next one.
        if (--this.effectTurns <= 0) {
            pw.removeStatus(this, false);
        }
    }
}
