/*
 * When a Pokémon makes contact with the holder, lowers that attacker's Speed by one stage.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** An attacker making contact has its Speed lowered by one stage. */
public class TanglingHair extends AbstractAbility {

    @Override
    public void applyEffectOnContactTarget(PixelmonWrapper user, PixelmonWrapper target) {
        // Nothing happens if the attacker has fainted; the activation message names the holder,
        // which is also the Pokémon passed to modifyStat.
        if (user.isAlive()) {
            this.sendActivatedMessage(target);
            user.getBattleStats().modifyStat(-1, BattleStatsType.SPEED, target, false);
        }
    }
}
