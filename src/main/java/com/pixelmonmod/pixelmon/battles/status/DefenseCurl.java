package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** The user has curled up: Rollout and Ice Ball do double damage. */
public class DefenseCurl extends StatusBase {

    public DefenseCurl() {
        super(StatusType.DefenseCurl);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // A second use adds nothing and shows no failure.
        if (!user.hasStatus(this.type)) {
            user.addStatus(new DefenseCurl(), user);
        }
    }

    @Override
    public boolean isUser() {
        return true;
    }
}
