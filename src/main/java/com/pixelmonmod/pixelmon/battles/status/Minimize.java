package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** The user has shrunk: Stomp, Body Slam and similar moves never miss it and do double damage. */
public class Minimize extends StatusBase {

    public Minimize() {
        super(StatusType.Minimize);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        if (!user.hasStatus(this.type)) {
            user.addStatus(new Minimize(), user);
        }
    }

    @Override
    public boolean isUser() {
        return true;
    }
}
