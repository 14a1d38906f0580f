package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Each hit by a physical move lowers the holder's Defense by one and raises its Speed by two. */
public class WeakArmor extends AbstractAbility {

    @Override
    public void tookDamageTarget(int damage, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // Skipped if the hit made the holder faint; special and status moves do nothing.
        if (target.isAlive() && attack.getAttackCategory() == AttackCategory.PHYSICAL) {
            // Defense drops before Speed rises, both with the holder as the source.
            target.getBattleStats().modifyStat(-1, BattleStatsType.DEFENSE, target, false);
            target.getBattleStats().modifyStat(2, BattleStatsType.SPEED, target, false);
        }
    }
}
