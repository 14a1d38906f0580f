/*
 * Applies Z-Curse's effect to the user alone, choosing between a full heal and an Attack raise by
 * the user's type.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Z-Curse: a Ghost user is fully healed, any other user gets +1 Attack. */
public class ZCurse extends SpecialAttackBase {

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        if (user.hasType(Element.GHOST)) {
            // Heals by exactly the missing health.
            user.healEntityBy(user.getHealthDeficit());
        } else {
            // A one-stage Attack raise, with the user as its own source.
            user.getBattleStats().modifyStat(1, BattleStatsType.ATTACK, user, false);
        }
    }
}
