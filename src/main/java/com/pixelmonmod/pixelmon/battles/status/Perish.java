package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Perish Song: the holder faints at the end of the third turn unless it leaves the field. */
public class Perish extends StatusBase {

    public int effectTurns = 4;

    public Perish() {
        super(StatusType.Perish);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        if (!target.hasStatus(StatusType.Perish) && target.getBattleAbility().canPerish() && target.addStatus(new Perish(), user)) {
            user.bc.sendToAll("pixelmon.effect.perishsong", target.getNickname());
        }
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        this.effectTurns--;
        pw.bc.sendToAll("pixelmon.status.perishcount", pw.getNickname(), this.effectTurns - 1);
        if (this.effectTurns <= 1) {
            pw.removeStatus(this, false);
            pw.doBattleDamage(pw, pw.getHealth(), DamageTypeEnum.SELF);
        }
    }

    @Override
    public boolean isPassable() {
        return true;
    }
}
