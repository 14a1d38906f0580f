/*
 * Makes any move flagged explosive fail, whether the holder uses it or it is aimed at the holder.
 * Both attack-permission hooks share one check. An incoming refusal also announces the holder by
 * nickname.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Damp extends AbstractAbility {

    @Override
    public boolean allowsAttack(PixelmonWrapper pokemon, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        return !preventExplosion(attack);
    }

    @Override
    public boolean allowsIncomingAttack(PixelmonWrapper target, PixelmonWrapper user, Attack attack) {
        return !preventExplosion(attack);
    }

    private boolean preventExplosion(Attack attack) {
        if(attack.getMove().getFlags().explosive) {
            // The check has a side effect: it marks the move result as failed before reporting the
            // block.
            attack.moveResult.result = AttackResult.failed;
            return true;
        }
        return false;
    }

    @Override
    public void allowsIncomingAttackMessage(PixelmonWrapper target, PixelmonWrapper user, Attack attack) {
		user.bc.sendToAll("pixelmon.abilities.damp", target.getNickname());
	}

    @Override
    public boolean canBeIgnored() {
        return true;
    }
}
