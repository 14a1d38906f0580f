/*
 * LaserFocus sends its text and then either refreshes the turn stamp on an existing LaserFocus or
 * adds a new one. While it is held the crit stage is 5. The repeated effect removes it once the
 * battle turn differs from the turn it was gained.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class LaserFocus extends StatusBase {
    public LaserFocus() {
        super(StatusType.LaserFocus);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target)
    {
        user.bc.sendToAll("pixelmon.effect.laserfocus", user.getNickname());
        // Reusing the existing instance resets its turn instead of adding a duplicate.
        if (target.getStatus(StatusType.LaserFocus) instanceof LaserFocus focus) {
            focus.battleTurnGained = target.bc.battleTurn;
        } else {
            target.addStatus(new LaserFocus(), user);
        }
    }

    @Override
    public int adjustCritStage(PixelmonWrapper pw) {
        return 5;
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper user) {
        if(battleTurnGained != user.bc.battleTurn) {
            // Laser focus ends at the end of the current turn. Only applies to the next attack.
            user.removeStatus(StatusType.LaserFocus);
        }
    }
}
