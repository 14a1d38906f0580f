package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Cursed by a Ghost type's Curse: the holder loses 1/4 of its max HP at the end of each turn. */
public class Cursed extends StatusBase {

    public Cursed() {
        super(StatusType.Cursed);
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        pw.bc.sendToAll("pixelmon.status.cursed", pw.getNickname());
        // 25 percent of max HP each turn. Unlike Burn, there is no Magic Guard check in this
        // method.
        pw.doBattleDamage(pw, pw.getPercentMaxHealth(25), DamageTypeEnum.STATUS);
    }

    @Override
    public boolean isPassable() {
        // Passable, so it is kept when the holder's effects are passed on.
        return true;
    }
}
