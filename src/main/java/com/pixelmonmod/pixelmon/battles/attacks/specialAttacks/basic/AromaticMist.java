/*
 * Raises the target's Special Defense by one stage with the user as the source, and fails with a
 * message when the target is the user itself.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Raises the Special Defense of an ally by one stage. */
public class AromaticMist extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        // The boost only goes to another Pokémon; aimed at itself, the move fails.
        if (target == user) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        target.getBattleStats().modifyStat(1, BattleStatsType.SPECIAL_DEFENSE, user, false);
        return AttackResult.succeeded;
    }
}
