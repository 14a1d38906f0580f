/*
 * Works like Metal Burst but only answers special hits. applyEffectStart requires that a foe's
 * special move damaged the user this turn. modifyTargets aims at the last attacker if it is alive
 * and on the field, and DoSetDamage deals getDamage's doubled figure.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;

/** Returns double the special damage the user took this turn. */
public class MirrorCoat extends DoSetDamage {

    @Override
    public int getDamage(PixelmonWrapper user, PixelmonWrapper target) {
        // If the user last took 40 damage, this returns 80; int arithmetic, so no rounding
        // happens.
        return user.lastDamageTaken * 2;
    }

    @Override
    public void modifyTargets(List<PixelmonWrapper> targets, Attack attack, PixelmonWrapper user) {
        // If the last attacker has fainted or left the field, the original targets stay as they
        // are.
        if (user.lastAttacker != null && user.lastAttacker.isAlive() && user.lastAttacker.getOnBattleField()) {
            targets.clear();
            targets.add(user.lastAttacker);
        }
    }

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        PixelmonWrapper attacker = user.lastAttacker;
        if (user.damageTakenThisTurn <= 0 || attacker == null || attacker.isSameTeam(user) || attacker.lastAttack == null || !(attacker.lastAttack.getAttackCategory() == AttackCategory.SPECIAL)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        return super.applyEffectStart(user, target);
    }
}
