package com.pixelmonmod.pixelmon.battles.controller.ai;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.TargetingInfo;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

/**
 * Chooses the actions of a participant no player controls. The base AI knows which moves can be
 * used and on whom; subclasses decide which to use.
 */
public abstract class BattleAIBase {

    protected final BattleParticipant participant;

    public BattleAIBase(BattleParticipant participant) {
        this.participant = participant;
    }

    protected BattleController getBattleController() {
        return this.participant.bc;
    }

    /** The action pw takes this turn (null: none). */
    @Nullable
    public abstract MoveChoice getNextMove(PixelmonWrapper pw);

    /** The Pokémon to send in for pw (null if none can come in). */
    @Nullable
    public UUID getNextSwitch(PixelmonWrapper pw) {
        // The participant's pick is kept only if it is among the switchable Pokémon; otherwise the
        // first switchable one is used.
        UUID chosen = this.participant.getNextSwitch(pw);
        List<PixelmonWrapper> switchable = this.participant.getSwitchablePokemon();
        if (chosen != null) {
            for (PixelmonWrapper candidate : switchable) {
                if (candidate.getPokemonUUID().equals(chosen)) {
                    return chosen;
                }
            }
        }
        return switchable.isEmpty() ? null : switchable.get(0).getPokemonUUID();
    }

    /** The moves pw may use this turn (PP left, not disabled; Struggle if none). */
    public List<Attack> getMoveset(PixelmonWrapper pw) {
        List<Attack> list = new ArrayList<>();
        for (Attack attack : pw.getMoveset()) {
            // Null slots are skipped. With nothing usable the list is empty, and the subclass
            // decides what to do.
            if (attack != null && attack.pp > 0 && !attack.getDisabled() && this.canUse(pw, attack)) {
                list.add(attack);
            }
        }
        return list;
    }

    private boolean canUse(PixelmonWrapper pw, Attack attack) {
        for (StatusBase status : pw.getStatuses()) {
            if (status.isMoveDisabled(pw, attack)) {
                return false;
            }
        }
        // A choice-locked Pokémon may use only the move it is locked into.
        return pw.choiceLocked == null || pw.choiceLocked.equals(attack);
    }

    /** Every move choice of pw with every possible target. */
    public List<MoveChoice> getAttackChoices(PixelmonWrapper pw) {
        List<MoveChoice> choices = new ArrayList<>();
        BattleController bc = this.getBattleController();
        for (Attack attack : this.getMoveset(pw)) {
            TargetingInfo info = attack.getMove().getTargetingInfo();
            // Spread and self moves are one choice with every target. A single-target move gets
            // one choice per possible target.
            if (info.hitsAll || info.onlyHitsSelf()) {
                choices.add(new MoveChoice(pw, attack, this.getAllTargets(pw, attack)));
            } else {
                for (PixelmonWrapper target : this.getPossibleTargets(pw, attack)) {
                    List<PixelmonWrapper> targets = new ArrayList<>();
                    targets.add(target);
                    choices.add(new MoveChoice(pw, attack, targets));
                }
            }
        }
        return choices;
    }

    /** Choices for a move that hits everything it can, or a single target. */
    public List<PixelmonWrapper> getAllTargets(PixelmonWrapper pw, Attack attack) {
        BattleController bc = this.getBattleController();
        TargetingInfo info = attack.getMove().getTargetingInfo();
        List<PixelmonWrapper> targets = new ArrayList<>();
        if (info.hitsSelf) {
            targets.add(pw);
        }
        if (info.hitsAll) {
            for (PixelmonWrapper opponent : bc.getOpponentPokemon(pw)) {
                // Foes are added only when the move reaches foes at all, and allies only when it
                // reaches allies.
                if (opponent.isAlive() && attack.canReachTarget(pw, opponent) && (info.hitsAdjacentFoe || info.hitsOppositeFoe || info.hitsExtendedFoe)) {
                    targets.add(opponent);
                }
            }
            for (PixelmonWrapper ally : bc.getTeamPokemonExcludeSelf(pw)) {
                if (ally.isAlive() && (info.hitsAdjacentAlly || info.hitsExtendedAlly) && attack.canReachTarget(pw, ally)) {
                    targets.add(ally);
                }
            }
        }
        return targets;
    }

    /** The single targets pw could pick for attack (foes for harmful moves, allies for others). */
    public List<PixelmonWrapper> getPossibleTargets(PixelmonWrapper pw, Attack attack) {
        BattleController bc = this.getBattleController();
        TargetingInfo info = attack.getMove().getTargetingInfo();
        List<PixelmonWrapper> targets = new ArrayList<>();
        if (info.hitsOppositeFoe || info.hitsAdjacentFoe || info.hitsExtendedFoe) {
            for (PixelmonWrapper opponent : bc.getOpponentPokemon(pw)) {
                if (opponent.isAlive() && attack.canReachTarget(pw, opponent)) {
                    targets.add(opponent);
                }
            }
        }
        // Allies are offered only when no foe can be targeted.
        if (targets.isEmpty() && (info.hitsAdjacentAlly || info.hitsExtendedAlly)) {
            for (PixelmonWrapper ally : bc.getTeamPokemonExcludeSelf(pw)) {
                if (ally.isAlive()) {
                    targets.add(ally);
                }
            }
        }
        // Never empty: it falls back to pw itself (a self move, or no opposite Pokémon) or to the
        // opposite Pokémon, whatever its state.
        if (targets.isEmpty()) {
            targets.add(info.hitsSelf || bc.getOppositePokemon(pw) == null ? pw : bc.getOppositePokemon(pw));
        }
        return targets;
    }

    /** The best move choices of pw against its foes, by the expected damage. */
    public List<MoveChoice> getBestAttackChoices(PixelmonWrapper pw) {
        List<MoveChoice> choices = this.getAttackChoices(pw);
        List<MoveChoice> best = new ArrayList<>();
        // Starting at negative infinity lets the first choice always enter. Every choice that ties
        // the best is kept, and no choices gives an empty list.
        float bestWeight = Float.NEGATIVE_INFINITY;
        for (MoveChoice choice : choices) {
            this.weightOffensive(pw, choice);
            if (choice.weight > bestWeight) {
                bestWeight = choice.weight;
                best.clear();
                best.add(choice);
            } else if (choice.weight == bestWeight) {
                best.add(choice);
            }
        }
        return best;
    }

    /** Rough weight of a damaging move: its power with STAB and type effectiveness on the targets. */
    protected void weightOffensive(PixelmonWrapper pw, MoveChoice choice) {
        if (choice.attack == null) {
            return;
        }
        // A status move gets no weight here, only a tier of at least 1.
        if (choice.attack.getAttackCategory() == AttackCategory.STATUS) {
            choice.tier = Math.max(choice.tier, 1);
            return;
        }
        float weight = 0;
        for (PixelmonWrapper target : choice.targets) {
            // Hitting its own side adds nothing.
            if (target.isSameTeam(pw)) {
                continue;
            }
            double effectiveness = choice.attack.getTypeEffectiveness(pw, target);
            double stab = choice.attack.getStab(pw);
            int power = Math.max(1, choice.attack.getMove().getBasePower());
            int accuracy = choice.attack.getMove().getAccuracy();
            // Example: power 80, effectiveness 2, STAB 1.5 and accuracy 90 give 80*2*1.5*90/100 =
            // 216. An accuracy of 0 or below counts as 100, and power counts as at least 1.
            weight += (float) (power * effectiveness * stab * (accuracy <= 0 ? 100 : accuracy) / 100.0);
        }
        // Adds to the weight already on the choice rather than replacing it.
        choice.weight += weight;
        // Tier 2 only for a positive weight, so a choice whose targets all take 0 effectiveness
        // stays at tier 1.
        choice.tier = Math.max(choice.tier, weight > 0 ? 2 : 1);
        choice.result.accuracy = choice.attack.getMove().getAccuracy();
    }

    /** AI weighing hooks used by effects: the change between the best choices before and after a change. */
    public void weightFromUserOptions(PixelmonWrapper pw, MoveChoice userChoice, List<?> before, List<?> after, boolean weightNegative) {
        // Half the gain: a best weight going from 100 to 150 raises the choice by 25. A loss
        // counts only when weightNegative is set.
        float difference = bestWeight(after) - bestWeight(before);
        if (difference > 0 || weightNegative) {
            userChoice.raiseWeight(difference / 2);
        }
    }

    public void weightFromOpponentOptions(PixelmonWrapper pw, MoveChoice userChoice, List<?> before, List<?> after, boolean weightNegative) {
        // Reversed for opponents: their best dropping from 120 to 80 raises the choice by 20.
        float difference = bestWeight(before) - bestWeight(after);
        if (difference > 0 || weightNegative) {
            userChoice.raiseWeight(difference / 2);
        }
    }

    /** Weight of giving status to target: how much it would weaken the target's best options. */
    public void weightStatusOpponentOptions(PixelmonWrapper pw, MoveChoice userChoice, PixelmonWrapper target, StatusBase status, List<PixelmonWrapper> opponents, List<MoveChoice> bestOpponentChoices) {
        userChoice.raiseWeight(10);
    }

    /** Best weight among the choices; accepts a flat list of MoveChoice or a list of such lists (one per opponent, summed). */
    protected static float bestWeight(List<?> choices) {
        // best starts at 0, so negative weights count as 0 and an empty list gives 0.
        float best = 0;
        float sum = 0;
        boolean nested = false;
        for (Object o : choices) {
            if (o instanceof MoveChoice choice) {
                best = Math.max(best, choice.weight);
            } else if (o instanceof List<?> list) {
                nested = true;
                sum += bestWeight(list);
            }
        }
        // Example: [[30, 50], [20], 40] gives 50 + 20 + 40 = 110.
        return nested ? sum + best : best;
    }

    /** Whether the AI would rather switch pw out (it never does by default). */
    public boolean shouldSwitch(PixelmonWrapper pw) {
        return false;
    }
}
