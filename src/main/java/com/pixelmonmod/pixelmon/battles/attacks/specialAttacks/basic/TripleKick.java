/*
 * Runs Triple Kick as up to three separate hits inside one use of the move. The outer call of
 * applyEffectStart loops and calls user.useAttackOnly once per hit. When that call comes back into
 * applyEffectStart, the inProgress flag sends it down the short branch, which only sets that hit's
 * power. Damage from all landed hits is summed and post-processed once, as a single result.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.SkillLink;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.log.MoveResults;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Hits three times with 10, 20 and 30 power; each hit checks accuracy. */
public class TripleKick extends SpecialAttackBase {

    /**
     * Set only while the outer loop runs. It is transient, so it is not serialized with the
     * effect.
     */
    private transient boolean inProgress = false;
    private transient int hit = 0;

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        // This is the re-entry from useAttackOnly: hits 1, 2 and 3 get power 10, 20 and 30.
        if (this.inProgress) {
            user.attack.setOverridePower(10 * this.hit);
            if (this.hit > 1 && user.getBattleAbility() instanceof SkillLink) {
                user.attack.setMoveAccuracy(-1);
            }
            return AttackResult.proceed;
        }
        int damage = 0;
        int count = 0;
        this.inProgress = true;
        user.inMultipleHit = true;
        try {
            // Stops early as soon as either side faints.
            for (this.hit = 1; this.hit <= 3 && user.isAlive() && target.isAlive(); this.hit++) {
                boolean stop = false;
                for (MoveResults result : user.useAttackOnly()) {
                    // One missed or failed result ends the kicks, and later hits are not tried.
                    if (result.result == AttackResult.missed || result.result == AttackResult.failed) {
                        stop = true;
                    } else {
                        damage += result.damage;
                    }
                }
                if (stop) {
                    break;
                }
                count++;
            }
        } finally {
            // Reset in finally so that an exception cannot leave the next use stuck in the
            // re-entry branch.
            this.inProgress = false;
            user.inMultipleHit = false;
        }
        if (count == 0) {
            return AttackResult.missed;
        }
        // Example: kicks of 12 and 25 damage followed by a miss give count 2 and damage 37.
        user.attack.moveResult = new MoveResults(target, damage, target.isFainted() ? AttackResult.killed : AttackResult.hit);
        user.bc.sendToAll("multiplehit.times", user.getNickname(), count);
        Attack.postProcessAttackAllHits(user, target, user.attack, damage, DamageTypeEnum.ATTACK, false);
        return user.attack.moveResult.result;
    }
}
