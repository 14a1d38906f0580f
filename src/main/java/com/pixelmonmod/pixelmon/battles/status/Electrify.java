/*
 * Forces the holder's moves to the Electric type until the first repeated-effect call drops the
 * status.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** The target's move this turn becomes Electric type. */
public class Electrify extends StatusBase {

    public Electrify() {
        super(StatusType.Electrify);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // Fails if the target has already moved, already holds Electrify, or refuses the add.
        if (target.hasMoved() || target.hasStatus(StatusType.Electrify) || !target.addStatus(new Electrify(), user)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            user.setAttackFailed();
            return;
        }
        user.bc.sendToAll("pixelmon.effect.electrify", target.getNickname());
    }

    @Override
    public Element modifyAttackType(PixelmonWrapper user, Attack attack, Element type) {
        // Ignores the incoming type and returns Electric for every move.
        return Element.ELECTRIC;
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        // The status removes itself at its first call, with no end message.
        pw.removeStatus(this, false);
    }
}
