package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** The target becomes the centre of attention: its allies' opponents' single-target moves go to it this turn. */
public class Spotlight extends FollowMe {

    public Spotlight() {
        super(StatusType.Spotlight);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // Goes on the target, not the user, so an ally can be marked; the message names it.
        target.addStatus(new Spotlight(), user);
        user.bc.sendToAll("pixelmon.effect.spotlight", target.getNickname());
    }
}
