/*
 * Sets a status that lasts until the user uses a move in a later turn. If the user faints while
 * holding it, the foe that caused the faint takes damage equal to its own remaining HP.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** If the user faints from an opponent's move before it moves again, that opponent faints too. Fails if used twice in a row. */
public class DestinyBond extends StatusBase {

    public DestinyBond() {
        super(StatusType.DestinyBond);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // && binds before ||. The move fails if the status is already active, or if the user's
        // previous move was this same Destiny Bond move.
        if (user.hasStatus(StatusType.DestinyBond) || user.lastAttack != null && user.lastAttack.equals(user.attack) && user.lastAttack.hasEffect(DestinyBond.class)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            user.setAttackFailed();
            return;
        }
        user.addStatus(new DestinyBond(), user);
        user.bc.sendToAll("pixelmon.effect.destinybond", user.getNickname());
    }

    @Override
    public void onAttackUsed(PixelmonWrapper user, Attack attack) {
        // A move in a later turn than the one that set the status ends it; the setting move
        // itself, in the same turn, keeps it.
        if (this.battleTurnGained != user.bc.battleTurn) {
            user.removeStatus(this, false);
        }
    }

    @Override
    public void onFaint(PixelmonWrapper pw, PixelmonWrapper source) {
        // Only a living, non-Dynamaxed foe that is not the holder is taken down; a null source or
        // the holder itself changes nothing.
        if (source != null && source != pw && !source.isSameTeam(pw) && source.isAlive() && !source.isDynamax()) {
            pw.bc.sendToAll("pixelmon.status.destinybond", pw.getNickname());
            // Deals the source's current HP as SELF damage.
            source.doBattleDamage(source, source.getHealth(), DamageTypeEnum.SELF);
        }
    }
}
