/*
 * Volatile status that makes moves against its holder ignore accuracy unless they carry a one-hit
 * KO effect. Applying it fails on a target already lifted, smacked down or rooted, or while
 * Gravity is on the field. It counts down each turn and removes itself.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.OHKO;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** The target floats for 3 turns and every move hits it (except one-hit KO moves). */
public class Telekinesis extends StatusBase {

    public int effectTurns;

    public Telekinesis() {
        this(3);
    }

    public Telekinesis(int effectTurns) {
        super(StatusType.Telekinesis);
        this.effectTurns = effectTurns;
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // The conditions short-circuit in order, so addStatus runs only after every blocking check
        // has passed.
        if (target.hasStatus(StatusType.Telekinesis, StatusType.SmackedDown, StatusType.Ingrain) || target.bc.globalStatusController.hasStatus(StatusType.Gravity) || !target.addStatus(new Telekinesis(3), user)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            user.setAttackFailed();
            return;
        }
        user.bc.sendToAll("pixelmon.effect.telekinesis", target.getNickname());
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        // The decrement comes before the test, so 3 turns means the third call removes it.
        if (--this.effectTurns <= 0) {
            pw.removeStatus(this, false);
            pw.bc.sendToAll("pixelmon.status.telekinesisend", pw.getNickname());
        }
    }

    @Override
    public int[] modifyPowerAndAccuracyTarget(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        for (EffectBase effect : attack.getEffects()) {
            if (effect instanceof OHKO) {
                return new int[]{power, accuracy};
            }
        }
        // Power is kept and the accuracy is replaced with -1; a move with an OHKO effect gets both
        // values back unchanged.
        return new int[]{power, -1};
    }
}
