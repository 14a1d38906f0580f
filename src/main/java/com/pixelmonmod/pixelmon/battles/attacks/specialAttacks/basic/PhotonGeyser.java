package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;

/** Photon Geyser, Light That Burns the Sky: physical if the user's Attack is higher than its Special Attack. */
public class PhotonGeyser extends SpecialAttackBase {

    @Override
    public void modifyTargets(List<PixelmonWrapper> targets, Attack attack, PixelmonWrapper user) {
        // Stages count, abilities and items do not (Slow Start's halved Attack, SlowStartTests).
        boolean physical = user.getBattleStats().getStatWithStageOnly(BattleStatsType.ATTACK) > user.getBattleStats().getStatWithStageOnly(BattleStatsType.SPECIAL_ATTACK);
        // A tie stays special, since only a strictly higher Attack makes the move physical.
        attack.overrideAttackCategory(physical ? AttackCategory.PHYSICAL : AttackCategory.SPECIAL);
    }
}
