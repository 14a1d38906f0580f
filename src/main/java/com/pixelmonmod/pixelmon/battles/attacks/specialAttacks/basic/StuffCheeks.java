/*
 * During the move, fails with a message unless the user holds a berry. Outside simulation it then
 * eats the berry, records it as consumed, raises defense by two stages and removes the item.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.items.HeldItem;

/** Eats the held berry and sharply raises the user's defense; fails without a berry. */
public class StuffCheeks extends SpecialAttackBase {
    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) {
        HeldItem heldItem = user.getHeldItem();
        if (heldItem == null || heldItem == PixelmonItems.no_item || !heldItem.isBerry()) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }

        if (!user.bc.simulateMode) {
            // These flags are set only around eatBerry and cleared right after, so they cover just
            // this forced eat.
            user.eatingBerry = true;
            user.forceEatingBerry = true;
            heldItem.eatBerry(user);
            user.setConsumedItem(heldItem);
            user.eatingBerry = false;
            user.forceEatingBerry = false;
            user.getBattleStats().modifyStat(2, BattleStatsType.DEFENSE);
            user.removeHeldItem();
        }
        return AttackResult.proceed;
    }
}
