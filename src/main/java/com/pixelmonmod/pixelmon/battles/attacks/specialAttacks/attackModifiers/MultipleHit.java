/*
 * Runs a multi-strike move as a single use. getHits picks the number of strikes, and
 * applyEffectStart calls useAttackOnly once per strike while summing the damage. At the end it
 * reports one combined result with a single animation, message, post-hit pass and contact step.
 * The inProgress flag is shared between the outer call and the nested calls that each strike
 * triggers, so the nested calls return straight away.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.attackModifiers;

import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.SkillLink;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.log.MoveResults;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

/**
 * Hits the target between min and max times (2 to 5: 35%, 35%, 15%, 15%). Every hit is run inside
 * applyEffectStart; inProgress lets the nested uses of the move pass through.
 */
public class MultipleHit extends EffectBase {

    public int min = 2;
    public int max = 5;
    private transient boolean inProgress = false;

    public MultipleHit() {
    }

    public MultipleHit(int min, int max) {
        this.min = min;
        this.max = max;
    }

    /**
     * Skill Link, or a range where min is not below max, gives max. Loaded Dice draws from
     * max(min, max - 1) up to max. Otherwise a 2–5 move uses the weighted roll and any other range
     * uses a plain draw from min to max.
     */
    public int getHits(PixelmonWrapper user) {
        if (this.min >= this.max || user.getBattleAbility() instanceof SkillLink) {
            return this.max;
        }
        if (user.getUsableHeldItem().getHeldItemType() == EnumHeldItems.loadedDice) {
            return user.bc.random().m_216339_(Math.max(this.min, this.max - 1), this.max);
        }
        if (this.min == 2 && this.max == 5) {
            int roll = user.bc.random().m_188503_(100);
            // For example, a roll of 72 is not below 70 but is below 85, so the move strikes 4
            // times.
            return roll < 35 ? 2 : roll < 70 ? 3 : roll < 85 ? 4 : 5;
        }
        return user.bc.random().m_216339_(this.min, this.max);
    }

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        if (this.inProgress) {
            return AttackResult.proceed;
        }
        int hits = this.getHits(user);
        int count = 0;
        int damage = 0;
        int fullDamage = 0;
        int accuracy = 0;
        boolean sub = false;
        AttackResult result = AttackResult.hit;
        this.inProgress = true;
        user.inMultipleHit = true;
        // Fixes the power before the first strike so every strike uses the same value, unless
        // something has already set an override.
        if (user.attack.overridePower < 0) {
            user.attack.setOverridePower(user.attack.movePower);
        }
        try {
            // The loop ends early if the user or target faints, and a failed or missed strike
            // stops it and becomes the returned result.
            while (count < hits && user.isAlive() && target.isAlive()) {
                sub = target.hasSubstituteBlockingAttacker(user);
                boolean stop = false;
                for (MoveResults r : user.useAttackOnly()) {
                    if (r.result == AttackResult.failed || r.result == AttackResult.missed) {
                        stop = true;
                        result = r.result;
                    }
                    damage += r.damage;
                    fullDamage += r.fullDamage;
                    accuracy = r.accuracy;
                }
                if (stop) {
                    break;
                }
                count++;
                // Only the first hit checks accuracy.
                user.attack.setMoveAccuracy(-1);
            }
        } finally {
            // These are cleared in finally so that an exception during a strike does not leave
            // later uses of the move passing straight through.
            this.inProgress = false;
            user.inMultipleHit = false;
        }
        // When no strike counted, this returns the miss or failure, or hit if someone had already
        // fainted before the first strike.
        if (count == 0) {
            return result;
        }
        MoveResults total = new MoveResults(target, damage, accuracy, target.isFainted() ? AttackResult.killed : AttackResult.hit);
        total.fullDamage = fullDamage;
        user.attack.moveResult = total;
        user.attack.playAnimation(user, target);
        user.attack.sendEffectiveChat(user, target);
        user.bc.sendToAll("multiplehit.times", user.getNickname(), count);
        Attack.postProcessAttackAllHits(user, target, user.attack, damage, DamageTypeEnum.ATTACK, sub);
        // Contact effects run once for the whole sequence, and are skipped when a substitute
        // blocked the last strike.
        if (!sub && user.attackMakesContact()) {
            Attack.applyContactLate(user, target);
        }
        return total.result;
    }
}
