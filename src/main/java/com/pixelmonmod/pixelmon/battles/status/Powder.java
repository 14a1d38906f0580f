/*
 * A one-turn status. applyEffect puts it on the target, and stopsSelfAttack checks the holder's
 * own move before it runs. applyRepeatedEffect removes it at end of turn whether or not it went
 * off.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** If the target uses a Fire move this turn, the powder explodes: the move fails and the target loses 1/4 of its max HP. */
public class Powder extends StatusBase {

    public Powder() {
        super(StatusType.Powder);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // Fails if the target already has Powder or addStatus rejects it.
        if (target.hasStatus(StatusType.Powder) || !target.addStatus(new Powder(), user)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            user.setAttackFailed();
            return;
        }
        user.bc.sendToAll("pixelmon.effect.powder", target.getNickname());
    }

    @Override
    public boolean stopsSelfAttack(PixelmonWrapper user, Attack attack) {
        // Fire-type Z-Moves and Max Moves are not stopped.
        if (attack.getType() == Element.FIRE && !attack.isZ && !attack.isMax) {
            user.bc.sendToAll("pixelmon.status.powderexplode", user.getNickname());
            // The holder damages itself for a quarter of its max HP, then returning true cancels
            // its move.
            user.doBattleDamage(user, user.getPercentMaxHealth(25), DamageTypeEnum.STATUS);
            return true;
        }
        return false;
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        pw.removeStatus(this, false);
    }
}
