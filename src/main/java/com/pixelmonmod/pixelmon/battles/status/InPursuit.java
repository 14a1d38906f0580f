/*
 * Flags a Pursuit user for one turn. The flag is added at most once and is removed when the user's
 * attack is used or at the end of the turn, whichever comes first.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** The user is using Pursuit on a Pokémon that is switching out: Pursuit has double power. */
public class InPursuit extends StatusBase {

    public InPursuit() {
        super(StatusType.InPursuit);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        if (!user.hasStatus(this.type)) {
            user.addStatus(new InPursuit(), user);
        }
    }

    @Override
    public boolean isUser() {
        // Returns true, marking this as a status the move applies to its user; applyEffect
        // likewise puts it on the user.
        return true;
    }

    @Override
    public void onAttackUsed(PixelmonWrapper user, com.pixelmonmod.pixelmon.battles.attacks.Attack attack) {
        user.removeStatus(this, false);
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        pw.removeStatus(this, false);
    }
}
