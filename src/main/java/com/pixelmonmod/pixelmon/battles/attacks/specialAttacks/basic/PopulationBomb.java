/*
 * Runs a multi-hit move as one loop inside applyEffectStart. It hits until maxHits is reached,
 * either side faints, or a hit fails or misses. Damage from every hit is summed into the move
 * result, then post-processing and contact run once for the whole sequence. The count and maxHits
 * fields hold the loop's state and are reset at the end, so the next use starts from zero hits and
 * a cap of 10.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.SkillLink;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.log.MoveResults;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

public class PopulationBomb extends SpecialAttackBase {
    private transient int count = 0;
    private transient int maxHits = 10;

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        boolean sub = false;

        // Any call made while the loop is running sees a nonzero count and lets that hit proceed
        // without starting a second loop.
        if (count != 0) {
            return AttackResult.proceed;
        }

        boolean missed = false;

        // Marks the user as in a multi-hit sequence for the duration of the loop.
        user.inMultipleHit = true;

        while (count < maxHits && user.isAlive() && target.isAlive() && !missed) {
            count++;

            // Re-read each hit, so the value left after the loop belongs to the last hit and
            // decides substitute handling and contact below.
            sub = target.hasSubstituteBlockingAttacker(user);

            MoveResults[] results = user.useAttackOnly();

            for (MoveResults result : results) {
                if (result.result == AttackResult.failed || result.result == AttackResult.missed) {
                    // A failed or missed hit is taken back out of the count and ends the loop. For
                    // example, if hits 1 to 3 land and hit 4 misses, count goes to 4 and then back
                    // to 3, and the message reports 3.
                    count--;
                    missed = true;
                }
                user.attack.moveResult.damage += result.damage;
                user.attack.moveResult.fullDamage += result.fullDamage;
                user.attack.moveResult.accuracy = result.accuracy;
            }

            boolean diceCheck = user.hasHeldItem() && user.getUsableHeldItem().getHeldItemType() == EnumHeldItems.loadedDice;

            if (user.getBattleAbility() instanceof SkillLink || diceCheck) {
                // After each hit, Skill Link or Loaded Dice sets the move's accuracy to -1 for the
                // hits that follow.
                user.attack.setMoveAccuracy(-1);
            }

            if (diceCheck) {
                // With Loaded Dice the cap is drawn again after each hit from the battle's random
                // source with bounds 4 and 10.
                this.maxHits = user.bc.random().m_216339_(4, 10);
            }
        }
        user.inMultipleHit = false;
        user.attack.playAnimation(user, target);
        if (count > 0) {
            user.attack.sendEffectiveChat(user, target);

            user.bc.sendToAll("multiplehit.times", new Object[]{user.getNickname(), count});
        }
        count = 0;
        this.maxHits = 10;

        // Post-processing gets the summed damage from all hits, once.
        Attack.postProcessAttackAllHits(user, target, user.attack, user.attack.moveResult.damage, DamageTypeEnum.ATTACK, sub);

        if (!sub) {
            Attack.applyContactLate(user, target);
        }

        return AttackResult.hit;
    }

    public int getCount() {
        return count;
    }
}
