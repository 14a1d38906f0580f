/*
 * Runs a multi-hit move itself from the start hook: it calls useAttackOnly repeatedly, raising
 * power by powerChange each hit, sums damage into the attack's moveResult, then does the shared
 * post-hit work once. The inProgress flag makes any re-entry into applyEffectStart during the loop
 * return proceed at once. Hits stop at the limit, on a faint, or on a miss or fail, and the final
 * count drives the chat message and the overall result.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.SkillLink;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.attacks.Value;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.log.MoveResults;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

public class CheckedStrikes extends SpecialAttackBase
{
    /**
     * Hits landed so far; isDoneEarly decrements it after a missed or failed attempt so only
     * landed hits are counted.
     */
    private int count;
    private boolean inProgress;
    /**
     * Hit cap for the current use, picked again at each start.
     */
    private transient int limit;
    public int maxHits; // The max number of hits to perform
    public int powerChange; // The amount of power change that should occur between hits

    /**
     * Reads maxHits from the first value and powerChange from the second, so at least two values
     * are required or the array indexing throws.
     */
    public CheckedStrikes(Value... values)
    {
        count = 0;
        inProgress = false;
        limit = 0;
        this.maxHits = 3;
        this.powerChange = 10;
        this.maxHits = values[0].value;
        this.powerChange = values[1].value;
    }

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target)
    {
        if (this.inProgress)
        {
            return AttackResult.proceed;
        }
        boolean subMiss = false;
        boolean skillLink = user.getBattleAbility() instanceof SkillLink;
        boolean loadedDice = user.hasHeldItem() && user.getUsableHeldItem().getHeldItemType() == EnumHeldItems.loadedDice;
        boolean startedAsleep = user.hasStatus(StatusType.Sleep);
        // With Loaded Dice and a cap of at least 4, the cap is drawn from 4 up to maxHits, so
        // maxHits 10 gives 4 to 10; otherwise every use attempts maxHits.
        if (loadedDice && this.maxHits >= 4) {
            limit = RandomHelper.getRandomNumberBetween(4, this.maxHits);
        } else {
            limit = maxHits;
        }
        AttackResult lastResult = AttackResult.ignore;
        inProgress = true;
        count = 0;
        // isDoneEarly sees the previous hit's result, so a miss on the third hit stops the loop
        // and leaves count at two.
        while (count < limit && !isDoneEarly(user, target, lastResult))
        {
            if (count != 0)
            {
                // From the second hit on, the user is flagged as mid multi-hit.
                user.inMultipleHit = true;
            }
            // Power grows linearly because count is read before the increment: with base 10 and
            // powerChange 10, the hits use 10, 20 and 30.
            user.attack.setOverridePower(user.attack.getMove().getBasePower() + this.powerChange * this.count);
            count++;
            // Overwritten on each hit, so the last hit decides whether the substitute counts as
            // blocking for post-processing and contact.
            subMiss = target.hasSubstituteBlockingAttacker(user);
            MoveResults[] resultsArr = user.useAttackOnly();
            for (MoveResults r : resultsArr)
            {
                // Damage accumulates across hits, while accuracy and lastResult keep only the
                // latest value.
                user.attack.moveResult.damage += r.damage;
                user.attack.moveResult.fullDamage += r.fullDamage;
                user.attack.moveResult.accuracy = r.accuracy;
                lastResult = r.result;
            }
            // If the user fell asleep during this use, the loop stops; a user already asleep at
            // the start keeps going. After each hit, Skill Link or Loaded Dice sets move accuracy
            // to -1 for the remaining hits.
            if (startedAsleep || !user.hasStatus(StatusType.Sleep))
            {
                if (skillLink || loadedDice){ user.attack.setMoveAccuracy(-1);}
            }
            else break;

        }
        // Cleared before the shared follow-up so that later calls are not treated as re-entry.
        this.inProgress = false;
        user.inMultipleHit = false;
        // The animation plays once for the whole sequence.
        user.attack.playAnimation(user, target);
        // With no hits landed, the result is failed only if the last attempt failed, otherwise
        // missed.
        if (count > 0)
        {
            user.attack.sendEffectiveChat(user, target);
            user.bc.sendToAll("multiplehit.times", user.getNickname(), count);
            Attack.postProcessAttackAllHits(user, target, user.attack, user.attack.moveResult.damage,
                    DamageTypeEnum.ATTACK, subMiss);
            if (!subMiss && user.attackMakesContact()) Attack.applyContactLate(user, target);
            // Any landed hit makes the result hit, or killed if the final hit's result was killed.
            if (lastResult == AttackResult.killed)
            {
                user.attack.moveResult.result = AttackResult.killed;
            } else
                user.attack.moveResult.result = AttackResult.hit;
        } else if (lastResult == AttackResult.failed)
        {
            user.attack.moveResult.result = AttackResult.failed;
        } else
            user.attack.moveResult.result = AttackResult.missed;
        return user.attack.moveResult.result;
    }

    /**
     * Stops when either side has fainted; on a miss or fail it also undoes that attempt's count.
     */
    private boolean isDoneEarly(PixelmonWrapper user, PixelmonWrapper target, AttackResult lastResult)
    {
        if (user.isFainted() || target.isFainted()) return true;
        if (lastResult == AttackResult.missed || lastResult == AttackResult.failed)
        {
            count--;
            return true;
        }
        return false;
    }


    /**
     * Hits landed by the latest use, readable after the loop ends.
     */
    public int getCount()
    {
        return count;
    }
}
