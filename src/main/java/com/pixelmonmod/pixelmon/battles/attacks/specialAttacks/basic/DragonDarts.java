/*
 * Runs a two-dart move by calling the user's attack repeatedly from inside its own start hook,
 * adding each dart's damage into one move result. The inProgress flag makes the nested calls made
 * by useAttackOnly return proceed, so the loop runs only at the outermost call. Targets that
 * missed or blocked a dart are collected in missedTargets, both by the loop and by
 * applyMissEffect, and selectDragonDartsTarget skips them when choosing where the next dart goes.
 * After the loop, effectiveness messages and post-hit processing run once per distinct foe hit, or
 * a miss message is sent if the last dart failed.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.battles.BattleType;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.battles.api.rules.BattleRuleRegistry;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.log.MoveResults;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.ArrayList;
import java.util.List;

public class DragonDarts extends SpecialAttackBase {
   /**
    * Successful darts in the current use; the loop stops once it reaches 2.
    */
   private transient int count = 0;
   private transient boolean inProgress = false;
   /**
    * Foes that missed or stopped a dart during the current use; cleared at every outermost start.
    */
   private transient List<PixelmonWrapper> missedTargets = new ArrayList<>();
   /**
    * The first foe hit, whether its substitute was up, and its result; these are used for separate
    * post-processing when the two darts land on different foes.
    */
   private transient PixelmonWrapper firstTarget = null;
   private transient boolean firstHasSubstitute = false;
   private transient MoveResults firstResult = null;
   private transient MoveResults lastResult = null;

   public DragonDarts() {
   }

   public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
      // Re-entry guard: useAttackOnly below runs this move's effects again, and returning proceed
      // lets that single dart resolve normally.
      if (this.inProgress) {
         return AttackResult.proceed;
      } else {
         PixelmonWrapper nextTarget = target;
         user.inMultipleHit = true;
         this.inProgress = true;
         this.count = 0;
         int initAccuracy = user.attack.getMove().getAccuracy();
         this.missedTargets.clear();
         this.firstTarget = null;
         this.firstHasSubstitute = false;
         this.firstResult = null;
         this.lastResult = null;

         boolean hasSubstitute = false;
         MoveResults total = user.attack.moveResult;
         // The loop ends after two hits, when the user faints, or through the break below when the
         // chosen next foe has already missed.
         while (user.isAlive() && this.count < 2) {
            hasSubstitute = nextTarget.hasSubstituteBlockingAttacker(user);
            // Re-hitting the living first target sets the accuracy to -1; the original accuracy is
            // restored after the loop.
            if (nextTarget == this.firstTarget && this.firstTarget.isAlive()) {
               user.attack.setMoveAccuracy(-1);
            }

            MoveResults[] allResults = user.useAttackOnly();

            for (MoveResults result : allResults) {
               nextTarget = result.target;
               total.damage += result.damage;
               total.fullDamage += result.fullDamage;
               this.lastResult = result;
               // A dart stopped before it could hit (Prankster, Protect...) sends the next dart to another foe, as a miss does.
               if (!result.result.isSuccess() && result.target != null && !this.missedTargets.contains(result.target)) {
                  this.missedTargets.add(result.target);
               }
               if (this.lastResult.result.isSuccess()) {
                  ++this.count;
                  if (this.firstTarget == null) {
                     this.firstTarget = nextTarget;
                     this.firstHasSubstitute = hasSubstitute;
                     this.firstResult = result;
                  }
               }
            }

            // The next foe is always chosen relative to the original target, not the foe just hit.
            nextTarget = this.selectDragonDartsTarget(user, target);
            // Example: in a single battle the pick is always the original target, so once it
            // misses, the loop stops after that one attempt.
            if (this.missedTargets.contains(nextTarget)) {
               break;
            }

            // Points the next useAttackOnly call at the chosen foe by replacing the first target
            // slot.
            user.targets.set(0, nextTarget);
         }

         user.attack.moveResult = total;
         user.attack.setMoveAccuracy(initAccuracy);
         user.inMultipleHit = false;
         this.inProgress = false;
         if (this.lastResult.result.isSuccess()) {
            // Two different foes hit: each gets its own message and post-processing with its own
            // dart's damage. The second uses the substitute flag from the last loop pass.
            if (this.firstTarget != this.lastResult.target) {
               user.attack.sendEffectiveChat(user, this.firstTarget);
               Attack.postProcessAttackAllHits(user, this.firstTarget, user.attack, this.firstResult.damage, DamageTypeEnum.ATTACK, this.firstHasSubstitute);
               user.attack.sendEffectiveChat(user, this.lastResult.target);
               Attack.postProcessAttackAllHits(user, this.lastResult.target, user.attack, this.lastResult.damage, DamageTypeEnum.ATTACK, hasSubstitute);
            } else {
               user.attack.sendEffectiveChat(user, this.firstTarget);
               // One foe took both darts, so it is post-processed once with the combined damage.
               Attack.postProcessAttackAllHits(user, this.firstTarget, user.attack, user.attack.moveResult.damage, DamageTypeEnum.ATTACK, hasSubstitute);
            }
         } else {
            user.bc.sendToAll("pixelmon.battletext.missedattack", new Object[]{target.getNickname()});
         }

         // The last dart's outcome becomes the move's overall result.
         return this.lastResult.result;
      }
   }

   public void applyMissEffect(PixelmonWrapper user, PixelmonWrapper target) {
      this.missedTargets.add(target);
   }

   /**
    * Outside single and rotation battles, picks at random among the initial target's teammates
    * (the initial target itself excluded) that have not missed and can be reached. Example:
    * doubles with foes A (initial) and B, where B is reachable and has not missed, gives B.
    * Otherwise the initial target is returned.
    */
   private PixelmonWrapper selectDragonDartsTarget(PixelmonWrapper user, PixelmonWrapper initialTarget) {
      BattleType type = user.bc.rules.getOrDefault(BattleRuleRegistry.BATTLE_TYPE);
      if (type != BattleType.SINGLE && type != BattleType.ROTATION) {
         List<PixelmonWrapper> targetTeam = initialTarget.getTeamPokemonExcludeSelf();
         targetTeam.removeIf((pw) -> {
            return this.missedTargets.contains(pw);
         });
         targetTeam.removeIf((pw) -> {
            return !user.attack.canReachTarget(user, pw);
         });
         return !targetTeam.isEmpty() ? RandomHelper.getRandomElementFromCollection(targetTeam) : initialTarget;
      } else {
         return initialTarget;
      }
   }
}
