/*
 * Damage hook that checks the attack's type and, when the holder survived a Bug, Ghost or Dark
 * hit, routes to a separate public method that raises Speed by one stage.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Hits from Bug, Ghost and Dark moves, and Intimidate, raise the holder's Speed by one stage. */
public class Rattled extends AbstractAbility {

    @Override
    public void tookDamageTarget(int damage, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        Element type = attack.getType();
        // A hit that knocks the holder out gives no raise.
        if (target.isAlive() && (type == Element.BUG || type == Element.GHOST || type == Element.DARK)) {
            this.activate(target);
        }
    }

    /**
     * Public and free of type checks, so any caller gets the same single-stage raise.
     */
    public void activate(PixelmonWrapper pw) {
        pw.getBattleStats().modifyStat(1, BattleStatsType.SPEED, pw, false);
    }
}
