/*
 * Volatile status that blocks its holder from repeating its last move, compared with equals
 * against lastAttack. It has no countdown here, so nothing in this class ends it.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** The holder cannot use the same move twice in a row (Struggle excepted). */
public class Torment extends StatusBase {

    public Torment() {
        super(StatusType.Torment);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // Dynamaxed targets and refused additions fail the move; there is no separate check for an
        // existing Torment.
        if (target.isDynamax() || !target.addStatus(new Torment(), user)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            user.setAttackFailed();
            return;
        }
        user.bc.sendToAll("pixelmon.effect.torment", target.getNickname());
    }

    @Override
    public boolean isMoveDisabled(PixelmonWrapper pokemon, Attack attack) {
        // With no last move recorded nothing is disabled, and Struggle is always allowed.
        return pokemon.lastAttack != null && attack.equals(pokemon.lastAttack) && !attack.isAttack(com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry.STRUGGLE);
    }

    @Override
    public boolean stopsSelfAttack(PixelmonWrapper user, Attack attack) {
        if (this.isMoveDisabled(user, attack)) {
            user.bc.sendToAll("pixelmon.status.torment", user.getNickname());
            return true;
        }
        return false;
    }
}
