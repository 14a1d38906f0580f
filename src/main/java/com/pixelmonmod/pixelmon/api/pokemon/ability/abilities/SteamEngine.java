/*
 * Raises the holder's Speed by six stages whenever it survives a hit from a Fire or Water move.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Each hit by a Fire or Water move raises the holder's Speed by six stages. */
public class SteamEngine extends AbstractAbility {

    @Override
    public void tookDamageTarget(int damage, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // The type comes from attack.getType() at the time of the hit; a holder knocked out by the
        // hit gets no boost, and the amount of damage plays no part.
        if (target.isAlive() && (attack.getType() == Element.FIRE || attack.getType() == Element.WATER)) {
            target.getBattleStats().modifyStat(6, BattleStatsType.SPEED, target, false);
        }
    }
}
