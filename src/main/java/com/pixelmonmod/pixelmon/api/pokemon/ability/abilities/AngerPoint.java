/*
 * Raises the holder's Attack sharply after it survives a critical hit.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** A critical hit maximises the holder's Attack. */
public class AngerPoint extends AbstractAbility {

    @Override
    public void tookDamageTarget(int damage, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // Only a holder still standing after the hit reacts, and only to a hit flagged as
        // critical.
        if (target.isAlive() && attack.wasCrit) {
            target.bc.sendToAll("pixelmon.abilities.angerpoint", target.getNickname());
            // Requests a 12-stage rise in one call, with the holder as both subject and cause.
            target.getBattleStats().modifyStat(12, BattleStatsType.ATTACK, target, false);
        }
    }

    @Override
    public boolean canBeIgnored() {
        return false;
    }
}
