/*
 * Move effect that shifts the user's own stat by a fixed number of stages once every target has
 * been handled. On success it queues a stat-change animation; otherwise it reports a failure
 * message. weightEffect scores the move for the battle AI by temporarily applying the change,
 * asking the AI for best choices or move order, and copying saved stats back in a finally block.
 * Around that simulation it switches the controller's sendMessages and simulateMode flags, and
 * both end set to true.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Contrary;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Unaware;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStats;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.attacks.animations.AttackAnimationStationary;
import com.pixelmonmod.pixelmon.battles.attacks.animations.particles.AttackStatChange;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.OHKO;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.BattlePriorityHelper;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StatsEffectPost
        extends EffectBase {
    /**
     * Which stat is changed; amount is the number of stages, positive to raise and negative to
     * lower, and defaults to 0.
     */
    public BattleStatsType type;
    public int amount = 0;

    public StatsEffectPost() {
    }

    public StatsEffectPost(BattleStatsType type, int value) {
        this();
        this.type = type;
        this.amount = value;
    }

    /**
     * Nothing happens per target; the stat change is made once, in applyEffectAfterAllTargets.
     */
    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
    }

    @Override
    public boolean cantMiss(PixelmonWrapper user) {
        return false;
    }

    @Override
    public void applyEffectAfterAllTargets(PixelmonWrapper user) {
        // A fainted user or one no longer on the battlefield gets no change and no message.
        if (user.isFainted() || !user.onBattlefield) {
            return;
        }
        if (this.checkChance()) {
            // A true result means the stage changed; the animation then uses the user as both
            // source and target.
            if (user.getBattleStats().modifyStat(this.amount, this.type, user, true)) {
                StatsEffectPost.addStatChangeAnimation(user, user, this.type, this.amount);
            } else {
                // A failed zero-stage change is silent, with no failure message.
                if (this.amount == 0) {
                    return;
                }
                boolean increase = this.amount > 0;
                // Contrary reverses the direction reported, except for Z-moves other than Extreme
                // Evoboost. For example, amount -1 with Contrary gives increase true.
                if (user.getBattleAbility(user) instanceof Contrary && (!user.attack.isZ || user.attack.isAttack(AttackRegistry.EXTREME_EVOBOOST))) {
                    increase = !increase;
                }
                user.getBattleStats().getStatFailureMessage(this.type, increase);
            }
        }
    }

    public static void addStatChangeAnimation(PixelmonWrapper user, PixelmonWrapper target, BattleStatsType stat, int stages) {
        // During AI simulation no animation is queued, so look-ahead calls stay invisible.
        if (user.bc.simulateMode) {
            return;
        }
        AttackAnimationStationary animation = new AttackAnimationStationary();
        animation.effects = new HashMap<>();
        // 20 ticks is one second at Minecraft's standard tick rate.
        animation.durationTicks = 20;
        AttackStatChange.StatChangeData effect = new AttackStatChange.StatChangeData(stat, stages);
        animation.effects.put(0, effect);
        animation.groundedEndPosition = true;
        // initialize needs an Attack, so Tackle stands in when the user has no current attack.
        animation.initialize(user, target, user.attack == null ? new Attack(AttackRegistry.TACKLE) : user.attack);
        // Queued on the controller's static animation list rather than played directly.
        BattleController.currentAnimations.add(animation);
    }

    public BattleStatsType getStatsType() {
        return this.type;
    }

    @Override
    public void weightEffect(PixelmonWrapper pw, MoveChoice userChoice, List<MoveChoice> userChoices, List<MoveChoice> bestUserChoices, List<MoveChoice> opponentChoices, List<MoveChoice> bestOpponentChoices) {
        // An effect with chance under 50% only nudges middle-tier choices and skips all further
        // weighting. For example, chance 30 gives raiseWeight(0.3f).
        float chance = this.getChance();
        if (chance < 50.0f) {
            if (userChoice.isMiddleTier()) {
                userChoice.raiseWeight(chance / 100.0f);
            }
            return;
        }
        if (this.type == BattleStatsType.ATTACK || this.type == BattleStatsType.SPECIAL_ATTACK || this.type == BattleStatsType.DEFENSE || this.type == BattleStatsType.SPECIAL_DEFENSE) {
            pw.bc.sendMessages = false;
            // Attack stats are judged by how the user's own best choices change once the boost is
            // applied.
            if (this.type == BattleStatsType.ATTACK || this.type == BattleStatsType.SPECIAL_ATTACK) {
                List<MoveChoice> bestChoicesAfter;
                List<MoveChoice> bestChoicesBefore = bestUserChoices;
                // simulateMode is off for the real modifyStat call and on only while the AI picks
                // choices.
                pw.bc.simulateMode = false;
                // Only the user's stats are changed, so only they are saved and restored
                BattleStats[] originalStats = new BattleStats[1];
                BattleStats[] saveStats = new BattleStats[1];
                originalStats[0] = pw.getBattleStats();
                saveStats[0] = new BattleStats(originalStats[0]);
                // The finally block copies the saved values back into the same BattleStats object,
                // so the change is undone even if the AI call throws.
                try {
                    pw.getBattleStats().modifyStat(this.amount, this.type, pw, true);
                    pw.bc.simulateMode = true;
                    bestChoicesAfter = pw.getBattleAI().getBestAttackChoices(pw);
                    pw.bc.simulateMode = false;
                }
                finally {
                    pw.bc.simulateMode = false;
                    for (int i = 0; i < originalStats.length; ++i) {
                        originalStats[i].copyStats(saveStats[i]);
                    }
                }
                boolean weightNegative = true;
                EnumHeldItems heldItem = pw.getUsableHeldItem().getHeldItemType();
                // Holding White Herb or Ginema Berry passes false, so the AI is told not to weigh
                // negative outcomes.
                weightNegative = heldItem != EnumHeldItems.whiteHerb && heldItem != EnumHeldItems.ginemaBerry;
                pw.getBattleAI().weightFromUserOptions(pw, userChoice, bestChoicesBefore, bestChoicesAfter, weightNegative);
                // A status move is dropped one tier when the opponents can outspeed and 2HKO the
                // user.
                if (MoveChoice.canOutspeedAnd2HKO(bestOpponentChoices, pw, bestUserChoices) && !userChoice.isOffensiveMove()) {
                    userChoice.lowerTier(1);
                }
            } else {
                // Defense stats are judged by how each opponent's best choices against the user
                // change.
                List<PixelmonWrapper> opponents = this.getAffectedOpponents(pw, userChoice);
                // Each opponent's choices are compared separately, so before and after lists must
                // line up one per opponent.
                List<List<MoveChoice>> bestChoicesBefore = MoveChoice.splitChoices(opponents, bestOpponentChoices);
                ArrayList<List<MoveChoice>> bestChoicesAfter = new ArrayList<List<MoveChoice>>(opponents.size());
                pw.bc.simulateMode = false;
                BattleStats[] originalStats = new BattleStats[1];
                BattleStats[] saveStats = new BattleStats[1];
                originalStats[0] = pw.getBattleStats();
                saveStats[0] = new BattleStats(originalStats[0]);
                try {
                    pw.getBattleStats().modifyStat(this.amount, this.type, pw, true);
                    pw.bc.simulateMode = true;
                    for (PixelmonWrapper opponent : opponents) {
                        List<MoveChoice> after = pw.getBattleAI().getBestAttackChoices(opponent);
                        bestChoicesAfter.add(after);
                    }
                    pw.bc.simulateMode = false;
                }
                finally {
                    pw.bc.simulateMode = false;
                    for (int i = 0; i < saveStats.length; ++i) {
                        originalStats[i].copyStats(saveStats[i]);
                    }
                }
                // If the list counts differ, the flags are reset and no weight is applied.
                if (bestChoicesBefore.size() != bestChoicesAfter.size()) {
                    pw.bc.simulateMode = true;
                    pw.bc.sendMessages = true;
                    return;
                }
                pw.getBattleAI().weightFromOpponentOptions(pw, userChoice, bestChoicesBefore, bestChoicesAfter, false);
            }
            // Both branches leave the flags set to true.
            pw.bc.simulateMode = true;
            pw.bc.sendMessages = true;
        } else if (this.type == BattleStatsType.SPEED) {
            // Priority moves on either side make speed order irrelevant, so no weight is added.
            if (MoveChoice.hasPriority(bestUserChoices, bestOpponentChoices)) {
                return;
            }
            List<PixelmonWrapper> opponents = this.getAffectedOpponents(pw, userChoice);
            // Opponents for whom getFirstMover returns the opponent are counted as outspeeding the
            // user.
            int numOutspeedingOpponentsBefore = 0;
            int numOutspeedingOpponentsAfter = 0;
            for (PixelmonWrapper opponent : opponents) {
                if (pw.bc.getFirstMover(pw, opponent) != opponent) continue;
                ++numOutspeedingOpponentsBefore;
            }
            // If no opponent moves first now, raising speed cannot change anything.
            if (numOutspeedingOpponentsBefore == 0) {
                return;
            }
            pw.bc.sendMessages = false;
            pw.bc.simulateMode = false;
            BattleStats[] originalStats = new BattleStats[1];
            BattleStats[] saveStats = new BattleStats[1];
            originalStats[0] = pw.getBattleStats();
            saveStats[0] = new BattleStats(originalStats[0]);
            try {
                pw.getBattleStats().modifyStat(this.amount, this.type, pw, true);
                // Move order is recomputed from the modified stats so that getFirstMover sees the
                // new speed.
                BattlePriorityHelper.checkMoveSpeed(pw.bc);
                for (PixelmonWrapper opponent : opponents) {
                    if (pw.bc.getFirstMover(pw, opponent) != opponent) continue;
                    ++numOutspeedingOpponentsAfter;
                }
            }
            finally {
                for (int i = 0; i < originalStats.length; ++i) {
                    originalStats[i].copyStats(saveStats[i]);
                }
            }
            pw.bc.simulateMode = true;
            pw.bc.sendMessages = true;
            // Weight is added only when the change lets the user outspeed every affected opponent.
            // For example, 2 outspeeding before and 0 after gives +75, while 1 after gives
            // nothing.
            if (numOutspeedingOpponentsAfter == 0) {
                userChoice.raiseWeight(75.0f);
            }
        } else if (this.type == BattleStatsType.ACCURACY || this.type == BattleStatsType.EVASION) {
            // Accuracy is judged on the user's own offensive moves, and evasion on the opponents'
            // offensive moves.
            boolean affectsUser = this.type == BattleStatsType.ACCURACY;
            if (affectsUser) {
                for (MoveChoice bestUserChoice : bestUserChoices) {
                    if (!bestUserChoice.isOffensiveMove()) continue;
                    // No gain if any best offensive move has negative accuracy, exactly 100
                    // accuracy, or an OHKO effect.
                    if (bestUserChoice.result.accuracy < 0 || bestUserChoice.result.accuracy == 100) {
                        return;
                    }
                    for (EffectBase effect : bestUserChoice.attack.getMove().effects) {
                        if (!(effect instanceof OHKO)) continue;
                        return;
                    }
                }
                // No gain either when the opponents can outspeed and 2HKO the user first.
                if (MoveChoice.canOutspeedAnd2HKO(bestOpponentChoices, pw, bestUserChoices)) {
                    return;
                }
            } else {
                for (MoveChoice bestOpponentChoice : bestOpponentChoices) {
                    if (!bestOpponentChoice.isOffensiveMove()) continue;
                    // For evasion only negative accuracy stops weighting; 100 accuracy does not.
                    if (bestOpponentChoice.result.accuracy < 0) {
                        return;
                    }
                    for (EffectBase effect : bestOpponentChoice.attack.getMove().effects) {
                        if (!(effect instanceof OHKO)) continue;
                        return;
                    }
                }
            }
            // A user with Contrary gets no accuracy or evasion weight.
            if (pw.getBattleAbility() instanceof Contrary) {
                return;
            }
            List<PixelmonWrapper> opponents = this.getAffectedOpponents(pw, userChoice);
            // One opponent with Unaware is enough to skip the weight.
            for (PixelmonWrapper opponent : opponents) {
                Ability opponentAbility = opponent.getBattleAbility();
                if (!(opponentAbility instanceof Unaware)) continue;
                return;
            }
            // Weight is 20 per stage, by absolute value: amount 1 gives +20, and amount -2 gives
            // +40.
            userChoice.raiseWeight(20 * Math.abs(this.amount));
        }
        // Reached only by paths that did not return early. A positive amount adds 10 per stage if
        // the user has a successful Baton Pass or Stored Power choice; for example, +2 adds 20.
        if (this.amount > 0 && MoveChoice.hasSuccessfulAttackChoice(userChoices, AttackRegistry.BATON_PASS, AttackRegistry.STORED_POWER)) {
            userChoice.raiseWeight(10 * this.amount);
        }
    }

    /**
     * Returns every opponent the controller lists for pw, whatever the choice.
     */
    private List<PixelmonWrapper> getAffectedOpponents(PixelmonWrapper pw, MoveChoice choice) {
        return pw.bc.getOpponentPokemon(pw);
    }
}
