/*
 * A status that only sticks to a sleeping target. At each end of turn it either deals its damage
 * or, once the target is no longer asleep, removes itself.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** A sleeping target loses 1/4 of its max HP at the end of each turn until it wakes up. */
public class Nightmare extends StatusBase {

    public Nightmare() {
        super(StatusType.Nightmare);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // Fails if the target is not asleep, already has Nightmare, or addStatus rejects it.
        if (!target.hasStatus(StatusType.Sleep) || target.hasStatus(StatusType.Nightmare) || !target.addStatus(new Nightmare(), user)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            user.setAttackFailed();
            return;
        }
        user.bc.sendToAll("pixelmon.effect.nightmare", target.getNickname());
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        // Once Sleep is gone the status is dropped and that turn's damage is skipped.
        if (!pw.hasStatus(StatusType.Sleep)) {
            pw.removeStatus(this, false);
            return;
        }
        pw.bc.sendToAll("pixelmon.status.nightmare", pw.getNickname());
        // getPercentMaxHealth(25) gives the quarter, and the holder is passed as its own damage
        // source.
        pw.doBattleDamage(pw, pw.getPercentMaxHealth(25), DamageTypeEnum.STATUS);
    }
}
