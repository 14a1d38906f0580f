/*
 * Applies a stat-stage change to each non-fainted, non-allied Pokémon in the adjacent list around
 * a centre Pokémon, and scores moves that carry this effect for the battle AI. The per-Pokémon
 * effect chance is rolled separately for each one. applyStatEffect walks that list and either
 * queues a stat-change animation or shows a failure message, and applyEffect routes into it with
 * no attack. weightEffect picks a branch by stat type. For the attacking and defending stats and
 * for Speed, it briefly changes the real BattleStats, reruns the AI or the move-order check, then
 * restores saved copies in a finally block. Accuracy and Evasion are scored by inspecting the best
 * choices, and the controller's shared simulateMode and sendMessages flags are toggled around the
 * trial changes.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Competitive;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Contrary;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Defiant;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Unaware;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStats;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.battles.attacks.animations.AttackAnimationStationary;
import com.pixelmonmod.pixelmon.battles.attacks.animations.particles.AttackStatChange;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.OHKO;
import com.pixelmonmod.pixelmon.battles.controller.BattlePriorityHelper;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stats effect that spreads to the Pokémon adjacent to the centre Pokémon.
 * <br/>
 * If isUser is set, the user is the centre; otherwise the target is.
 * Fainted Pokémon and Pokémon on the user's team are skipped.
 */
public class StatsEffectCone extends StatsEffect {

    /**
     * Leaves all field setup to StatsEffect's no-argument constructor.
     */
    public StatsEffectCone() {
        super();
    }

    /**
     * type is the stat to change, amount is the signed number of stages (negative lowers it), and
     * user picks whether the user or the target is the centre of the cone.
     */
    public StatsEffectCone(BattleStatsType type, int amount, boolean user) {
        super(type, amount, user);
    }

    @Override
    public AttackResult applyStatEffect(PixelmonWrapper user, PixelmonWrapper target, ImmutableAttack a) {
        // A null attack comes from applyEffect, so isAttack is false there; the flag is passed on
        // to modifyStat.
        isAttack = a != null;
        // The centre is in the list. When the user is the centre, the same-team check below drops
        // it; when the target is the centre, the target is changed along with its neighbours.
        List<PixelmonWrapper> affectedList = user.bc.getAdjacentPokemonAndSelf(isUser ? user : target);
		for (PixelmonWrapper pw : affectedList) {
			// Fainted and allied entries are skipped before the roll, and each remaining Pokémon
			// gets its own roll, so with a 30% chance two adjacent foes are affected
			// independently.
			if (pw.isFainted() || pw.isSameTeam(user)) continue;
			if (!checkChance(user.bc)) continue;
			
            // On success the animation is queued. On failure, a damaging move still queues the
            // animation and shows no message, so only status moves or attack-less calls with a
            // nonzero amount report failure.
            if (pw.getBattleStats().modifyStat(amount, type, user, isAttack)) {
                addStatChangeAnimation(user, pw, type, amount);
            } else if (a != null && a.getAttackCategory() != AttackCategory.STATUS) {
                addStatChangeAnimation(user, pw, type, amount);
            } else if (amount != 0) {
                // Example: amount 2 normally reads as a failed rise, but a Contrary holder flips
                // it to a failed drop. The flip does not happen when the user's current move is a
                // Z-move other than Extreme Evoboost.
                boolean increase = amount > 0;
                if (pw.getBattleAbility(user) instanceof Contrary
                        && (!user.attack.isZ || user.attack.isAttack(AttackRegistry.EXTREME_EVOBOOST))) {
                    increase = !increase;
                }
                pw.getBattleStats().getStatFailureMessage(type, increase);
            }
		}
        // Succeeds whatever happened, even if every roll failed or no Pokémon was changed.
        return AttackResult.succeeded;
    }

    public static void addStatChangeAnimation(PixelmonWrapper user, PixelmonWrapper target, BattleStatsType stat, int stages) {
		// AI trial runs set simulateMode, so they queue no animation.
		if (user.bc.simulateMode) return;

        AttackAnimationStationary animation = new AttackAnimationStationary();
        animation.effects = new HashMap<>();
        // A 20-tick stationary animation with one effect keyed at 0, holding the stat and its
        // stage count.
        animation.durationTicks = 20;
        AttackStatChange.StatChangeData effect = new AttackStatChange.StatChangeData(stat, stages);
        animation.effects.put(0, effect);
        animation.groundedEndPosition = true;
        // When the user has no current attack, a Tackle attack is built so the animation still has
        // a move to initialise against.
        animation.initialize(user, target, user.attack == null ? new Attack(AttackRegistry.TACKLE) : user.attack);
        user.bc.addAnimation(animation);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // With no attack, isAttack becomes false and the damaging-move fallback in applyStatEffect
        // cannot fire.
        applyStatEffect(user, target, null);
    }

    @Override
    public boolean cantMiss(PixelmonWrapper attacker) {
        // Only user-centred versions are reported as unable to miss.
        return this.isUser;
    }

    @Override
    public BattleStatsType getStatsType() {
        return this.type;
    }

    @Override
    public boolean getUser() {
        return this.isUser;
    }

    @Override
    public void weightEffect(PixelmonWrapper pw, MoveChoice userChoice, List<MoveChoice> userChoices, List<MoveChoice> bestUserChoices, List<MoveChoice> opponentChoices, List<MoveChoice> bestOpponentChoices) {
        // The chance is a percentage. Below 50 it only adds chance/100 weight (30 gives 0.3), and
        // only for middle-tier or user-centred choices. No other scoring runs in that case.
        float chance = this.getChance();
        if (chance < 50) {
            if (userChoice.isMiddleTier() || this.isUser) {
                userChoice.raiseWeight(chance / 100f);
            }
            return;
        } else if (!this.isUser && this.amount < 0) {
            if(userChoice.hitsAlly()) {
                return;
            }
            for (PixelmonWrapper target : userChoice.targets) {
                if (target.getBattleAbility() instanceof Competitive || target.getBattleAbility() instanceof Defiant) {
                    userChoice.weight -= 50;
                }
            }
        }
        if ((this.type == BattleStatsType.ATTACK || this.type == BattleStatsType.SPECIAL_ATTACK || this.type == BattleStatsType.DEFENSE || this.type == BattleStatsType.SPECIAL_DEFENSE)) {
            // Messages are muted while stats are changed on trial.
            pw.bc.sendMessages = false;
            List<MoveChoice> bestChoicesBefore;
            List<MoveChoice> bestChoicesAfter;
            // These two pairings raise the user's own damage: the user's attack stats go up, or
            // the target's defences go down. They are judged by the user's best choices before and
            // after the change.
            if ((this.isUser && (this.type == BattleStatsType.ATTACK || this.type == BattleStatsType.SPECIAL_ATTACK)) || (!this.isUser && (this.type == BattleStatsType.DEFENSE || this.type == BattleStatsType.SPECIAL_DEFENSE))) {
                bestChoicesBefore = bestUserChoices;
                pw.bc.simulateMode = false;

                // One slot per target, or a single slot for the user when isUser is set, so every
                // slot is filled before the restore loop.
                BattleStats[] originalStats = new BattleStats[this.isUser ? 1 : userChoice.targets.size()];
                BattleStats[] saveStats = new BattleStats[this.isUser ? 1 : userChoice.targets.size()];
                if (this.isUser) {
                    originalStats[0] = pw.getBattleStats();
                    saveStats[0] = new BattleStats(originalStats[0]);
                } else {
                    for (int i = 0; i < originalStats.length; ++i) {
                        originalStats[i] = userChoice.targets.get(i).getBattleStats();
                        saveStats[i] = new BattleStats(originalStats[i]);
                    }
                }

                // The finally block copies the saved stats back even if the AI query throws, so
                // the trial change never outlives the scoring.
                try {
                    if (this.isUser) {
                        pw.getBattleStats().modifyStat(this.amount, this.type, pw, true);
                    } else {
                        for (PixelmonWrapper target : userChoice.targets) {
                            target.getBattleStats().modifyStat(this.amount, this.type, pw, true);
                        }
                    }
                    pw.bc.simulateMode = true;
                    bestChoicesAfter = pw.getBattleAI().getBestAttackChoices(pw);
                    pw.bc.simulateMode = false;
                } finally {
                    pw.bc.simulateMode = false;
                    for (int i = 0; i < originalStats.length; ++i) {
                        originalStats[i].copyStats(saveStats[i]);
                    }
                }

                // weightNegative stays true for target-centred effects. For user-centred ones it
                // is false only when the usable held item is whiteHerb or ginemaBerry.
                boolean weightNegative = true;
                if (this.isUser) {
                    EnumHeldItems heldItem = pw.getUsableHeldItem().getHeldItemType();
                    weightNegative = heldItem != EnumHeldItems.whiteHerb && heldItem != EnumHeldItems.ginemaBerry;
                }
                pw.getBattleAI().weightFromUserOptions(pw, userChoice, bestChoicesBefore, bestChoicesAfter, weightNegative);

                // If an opponent can outspeed the user and knock it out in two hits, a
                // non-offensive choice drops one tier.
                if (MoveChoice.canOutspeedAnd2HKO(bestOpponentChoices, pw, bestUserChoices) && !userChoice.isOffensiveMove()) {
                    userChoice.lowerTier(1);
                }
            } else if (this.isUser && (this.type == BattleStatsType.DEFENSE || this.type == BattleStatsType.SPECIAL_DEFENSE) || !this.isUser && (this.type == BattleStatsType.ATTACK || this.type == BattleStatsType.SPECIAL_ATTACK)) {
                List<PixelmonWrapper> opponents = this.getAffectedOpponents(pw, userChoice);
                // The before lists are grouped per opponent and matched by index against the after
                // lists built below in the same opponent order.
                List<List<MoveChoice>> bestChoicesBefore2 = MoveChoice.splitChoices(opponents, bestOpponentChoices);
                List<List<MoveChoice>> bestChoicesAfter2 = new ArrayList<>(opponents.size());
                pw.bc.simulateMode = false;

                BattleStats[] originalStats = new BattleStats[this.isUser ? 1 : userChoice.targets.size()];
                BattleStats[] saveStats = new BattleStats[this.isUser ? 1 : userChoice.targets.size()];
                if (this.isUser) {
                    originalStats[0] = pw.getBattleStats();
                    saveStats[0] = new BattleStats(originalStats[0]);
                } else {
                    for (int i = 0; i < originalStats.length; ++i) {
                        originalStats[i] = userChoice.targets.get(i).getBattleStats();
                        saveStats[i] = new BattleStats(originalStats[i]);
                    }
                }

                try {
                    if (this.isUser) {
                        pw.getBattleStats().modifyStat(this.amount, this.type, pw, true);
                    } else {
                        for (int i = 0; i < saveStats.length; ++i) {
                            PixelmonWrapper target = userChoice.targets.get(i);
                            target.getBattleStats().modifyStat(this.amount, this.type, pw, true);
                        }
                    }
                    pw.bc.simulateMode = true;
                    for (PixelmonWrapper opponent : opponents) {
                        List<MoveChoice> after = pw.getBattleAI().getBestAttackChoices(opponent);
                        bestChoicesAfter2.add(after);
                    }
                    pw.bc.simulateMode = false;
                } finally {
                    pw.bc.simulateMode = false;
                    for (int i = 0; i < saveStats.length; ++i) {
                        originalStats[i].copyStats(saveStats[i]);
                    }
                }

                // If the two groupings differ in count, no weighting is applied, and the flags are
                // restored before returning.
                if (bestChoicesBefore2.size() != bestChoicesAfter2.size()) {
                    pw.bc.simulateMode = true;
                    pw.bc.sendMessages = true;
                    return;
                }

                pw.getBattleAI().weightFromOpponentOptions(pw, userChoice, bestChoicesBefore2, bestChoicesAfter2, false);
            }
            // Both inner branches end here with simulation back on and messages unmuted.
            pw.bc.simulateMode = true;
            pw.bc.sendMessages = true;
        } else if (this.type == BattleStatsType.SPEED) {
            if (!this.isUser) {
                // For a target-side Speed change, only the opponent choices that userChoice
                // affects are kept.
                bestOpponentChoices = MoveChoice.getAffectedChoices(userChoice, bestOpponentChoices);
            }
            // When MoveChoice.hasPriority reports true for these choices, Speed is not scored.
            if (MoveChoice.hasPriority(bestUserChoices, bestOpponentChoices)) {
                return;
            }
            List<PixelmonWrapper> opponents = this.getAffectedOpponents(pw, userChoice);
            int numOutspeedingOpponentsBefore = 0;
            int numOutspeedingOpponentsAfter = 0;
            for (PixelmonWrapper opponent : opponents) {
                if (pw.bc.getFirstMover(pw, opponent) == opponent) {
                    ++numOutspeedingOpponentsBefore;
                }
            }
            // The change can gain nothing if no affected opponent already moves first.
            if (numOutspeedingOpponentsBefore == 0) return;

            pw.bc.sendMessages = false;
            pw.bc.simulateMode = false;
            BattleStats[] originalStats = new BattleStats[this.isUser ? 1 : userChoice.targets.size()];
            BattleStats[] saveStats = new BattleStats[this.isUser ? 1 : userChoice.targets.size()];
            if (this.isUser) {
                originalStats[0] = pw.getBattleStats();
                saveStats[0] = new BattleStats(originalStats[0]);
            } else {
                for (int i = 0; i < originalStats.length; ++i) {
                    originalStats[i] = userChoice.targets.get(i).getBattleStats();
                    saveStats[i] = new BattleStats(originalStats[i]);
                }
            }

            try {
                if (this.isUser) {
                    pw.getBattleStats().modifyStat(this.amount, this.type, pw, true);
                } else {
                    for (PixelmonWrapper target : userChoice.targets) {
                        target.getBattleStats().modifyStat(this.amount, this.type, pw, true);
                    }
                }
                // Move order is recomputed from the altered stats before getFirstMover is asked
                // again.
                BattlePriorityHelper.checkMoveSpeed(pw.bc);

                for (PixelmonWrapper opponent : opponents) {
                    if (pw.bc.getFirstMover(pw, opponent) == opponent) {
                        ++numOutspeedingOpponentsAfter;
                    }
                }
            } finally {
                for (int i = 0; i < originalStats.length; ++i) {
                    originalStats[i].copyStats(saveStats[i]);
                }
            }
            pw.bc.simulateMode = true;
            pw.bc.sendMessages = true;

            // The +75 bonus is given only when the change lets the user move before every affected
            // opponent. For example, going from 2 faster opponents to 1 adds nothing.
            if (numOutspeedingOpponentsAfter == 0) {
                userChoice.raiseWeight(75);
            }
        } else if (this.type == BattleStatsType.ACCURACY || this.type == BattleStatsType.EVASION) {
            // affectsUser covers the two changes that bear on the user's own hits: the user's
            // Accuracy and the target's Evasion.
            boolean affectsUser = this.isUser && this.type == BattleStatsType.ACCURACY || !this.isUser && this.type == BattleStatsType.EVASION;
            if (affectsUser) {
                // Scoring continues only if every offensive best choice has a known accuracy below
                // 100 and no OHKO effect. A choice with negative accuracy, accuracy exactly 100,
                // or an OHKO effect ends it.
                for (MoveChoice bestChoice : bestUserChoices) {
                    if (bestChoice.isOffensiveMove()) {
                        if (bestChoice.result.accuracy >= 0 && bestChoice.result.accuracy != 100) {
                            for (EffectBase eff : bestChoice.attack.getMove().effects) {
                                if (eff instanceof OHKO) {
                                    return;
                                }
                            }
                            continue;
                        }
                        return;
                    }
                }
                if (MoveChoice.canOutspeedAnd2HKO(bestOpponentChoices, pw, bestUserChoices)) {
                    return;
                }
            } else {
                // For the opponent side, any offensive opponent choice with negative accuracy or
                // an OHKO effect ends scoring.
                for (MoveChoice bestChoice : bestOpponentChoices) {
                    if (bestChoice.isOffensiveMove()) {
                        if (bestChoice.result.accuracy < 0) {
                            return;
                        }
                        for (EffectBase eff : bestChoice.attack.getMove().effects) {
                            if (eff instanceof OHKO) {
                                return;
                            }
                        }
                    }
                }
            }
            // A Contrary user is not credited for its own accuracy or evasion change.
            if (this.isUser && pw.getBattleAbility() instanceof Contrary) {
                return;
            }
            List<PixelmonWrapper> opponents = this.getAffectedOpponents(pw, userChoice);
            for (PixelmonWrapper opponent : opponents) {
                Ability opponentAbility = opponent.getBattleAbility();
                // Any affected opponent with Unaware cancels the bonus. When the effect is
                // target-centred, an opponent with Contrary cancels it too.
                if (opponentAbility instanceof Unaware || !this.isUser && opponentAbility instanceof Contrary) {
                    return;
                }
            }
            // The bonus is 20 per stage of either sign, so amount -2 adds 40.
            userChoice.raiseWeight(20 * Math.abs(this.amount));
        }
        if (this.isUser && this.amount > 0) {
            // Positive self-boosts earn 10 more per stage when the user has a successful Baton
            // Pass or Stored Power choice, e.g. +2 adds 20.
            if (MoveChoice.hasSuccessfulAttackChoice(userChoices, AttackRegistry.BATON_PASS, AttackRegistry.STORED_POWER)) {
                userChoice.raiseWeight((float)(10 * this.amount));
            }
        }
        // Target-centred effects are capped at a weight of 100.
        if (!this.isUser && userChoice.weight > 100) {
            userChoice.weight = 100f;
        }
    }

    private List<PixelmonWrapper> getAffectedOpponents(PixelmonWrapper pw, MoveChoice choice) {
        // The centre is the user when isUser is set, otherwise the first target. With an empty
        // target list it passes null.
        return pw.bc.getAdjacentPokemonAndSelf(this.isUser ? pw : choice.targets.size() > 0 ? choice.targets.get(0) : null);
    }
}
