package com.pixelmonmod.pixelmon.battles.controller.ai;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.log.MoveResults;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

/**
 * One action a Pokémon can take in a turn: a move on some targets, or a switch to another Pokémon.
 * The AI gives each choice a weight (and a tier: 0 none, 1 status move, 2 damaging, 3 knocks out)
 * and picks among the best.
 */
public class MoveChoice {
    public PixelmonWrapper user;
    @Nullable
    public Attack attack;
    public List<PixelmonWrapper> targets;
    @Nullable
    public UUID switchPokemon;
    public float weight = 0;
    public int tier = 0;
    /** The simulated result on the main target. */
    public MoveResults result;

    /**
     * Copies targets, so later changes to the caller's list never reach this choice; null becomes
     * an empty list. The result's target is the first target, or null when there are none.
     */
    public MoveChoice(PixelmonWrapper user, Attack attack, List<PixelmonWrapper> targets) {
        this.user = user;
        this.attack = attack;
        this.targets = targets == null ? new ArrayList<>() : new ArrayList<>(targets);
        this.result = new MoveResults(this.targets.isEmpty() ? null : this.targets.get(0));
    }

    /**
     * A switch has no attack and no targets. isSwitch is true only when switchPokemon is not null.
     */
    public MoveChoice(PixelmonWrapper user, UUID switchPokemon) {
        this.user = user;
        this.switchPokemon = switchPokemon;
        this.targets = new ArrayList<>();
        this.result = new MoveResults(null);
    }

    public boolean isAttack() {
        return this.attack != null;
    }

    public boolean isSwitch() {
        return this.attack == null && this.switchPokemon != null;
    }

    /** A move that deals damage. */
    public boolean isOffensiveMove() {
        return this.attack != null && this.attack.getAttackCategory() != AttackCategory.STATUS;
    }

    public boolean isStatusMove() {
        return this.attack != null && this.attack.getAttackCategory() == AttackCategory.STATUS;
    }

    /** A choice of the middle tier (a damaging move that does not knock out). */
    public boolean isMiddleTier() {
        return this.tier == 2;
    }

    /** The move hits one of the user's allies. */
    public boolean hitsAlly() {
        // The user itself is not counted as an ally, so a move aimed only at the user returns
        // false.
        for (PixelmonWrapper target : this.targets) {
            if (target != this.user && target.isSameTeam(this.user)) {
                return true;
            }
        }
        return false;
    }

    public void raiseWeight(float amount) {
        this.weight += amount;
    }

    /**
     * Only ever raises: raiseTier(2) on a tier-3 choice leaves it at 3.
     */
    public void raiseTier(int tier) {
        this.tier = Math.max(this.tier, tier);
    }

    /**
     * Only ever lowers, mirroring raiseTier.
     */
    public void lowerTier(int tier) {
        this.tier = Math.min(this.tier, tier);
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    /** Orders by tier, then weight. */
    public int compareTo(MoveChoice other) {
        // Tier always outranks weight: a tier-3 choice with weight 5 beats a tier-2 choice with
        // weight 90.
        if (this.tier != other.tier) {
            return Integer.compare(this.tier, other.tier);
        }
        return Float.compare(this.weight, other.weight);
    }

    /** A new list holding only this choice. */
    public List<MoveChoice> createList() {
        List<MoveChoice> list = new ArrayList<>();
        list.add(this);
        return list;
    }

    /** The choices split by their user, in the order of the users list. */
    public static List<List<MoveChoice>> splitChoices(List<PixelmonWrapper> users, List<MoveChoice> choices) {
        // Users are matched by identity. A user with no choices gets an empty list, and choices
        // whose user is not in users are dropped.
        List<List<MoveChoice>> split = new ArrayList<>();
        for (PixelmonWrapper user : users) {
            List<MoveChoice> list = new ArrayList<>();
            for (MoveChoice choice : choices) {
                if (choice.user == user) {
                    list.add(choice);
                }
            }
            split.add(list);
        }
        return split;
    }

    /** The choices among choices whose user is a target of userChoice. */
    public static List<MoveChoice> getAffectedChoices(MoveChoice userChoice, List<MoveChoice> choices) {
        List<MoveChoice> list = new ArrayList<>();
        for (MoveChoice choice : choices) {
            if (userChoice.targets.contains(choice.user)) {
                list.add(choice);
            }
        }
        return list;
    }

    /** Whether a choice of the first list has higher priority than every choice of the second. */
    public static boolean hasPriority(List<MoveChoice> userChoices, List<MoveChoice> opponentChoices) {
        // Starts below any priority, so the first attack always sets it. Switches are skipped.
        int best = Integer.MIN_VALUE;
        for (MoveChoice choice : userChoices) {
            if (choice.attack != null) {
                best = Math.max(best, choice.attack.getMove().getPriority());
            }
        }
        for (MoveChoice choice : opponentChoices) {
            // An opponent move of equal priority also cancels the lead.
            if (choice.attack != null && choice.attack.getMove().getPriority() >= best) {
                return false;
            }
        }
        // False when the user list holds no attack at all.
        return best != Integer.MIN_VALUE;
    }

    /** Whether a choice uses one of the moves and would succeed. */
    @SafeVarargs
    public static boolean hasSuccessfulAttackChoice(List<MoveChoice> choices, com.pixelmonmod.api.registry.RegistryValue<com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack>... attacks) {
        for (MoveChoice choice : choices) {
            // Only failed is excluded, so a result still at its default proceed counts as
            // successful.
            if (choice.attack != null && choice.attack.isAttack(attacks) && choice.result.result != com.pixelmonmod.pixelmon.battles.controller.log.AttackResult.failed) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether an opponent moves before pw and knocks it out within two hits with one of its best
     * choices.
     */
    public static boolean canOutspeedAnd2HKO(List<MoveChoice> opponentChoices, PixelmonWrapper pw, List<MoveChoice> userChoices) {
        for (MoveChoice choice : opponentChoices) {
            if (!choice.isOffensiveMove() || !choice.targets.contains(pw)) {
                continue;
            }
            // Skips this opponent unless it moves before pw.
            if (pw.bc.getFirstMover(pw, choice.user) != choice.user) {
                continue;
            }
            // Weight is read here as damage in percent of HP: a weight of 30 doubles to 60, which
            // knocks out pw at 55% health.
            if (choice.weight * 2 >= pw.getHealthPercent()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        if (this.attack != null) {
            return this.user + " " + this.attack + " -> " + this.targets + " (tier " + this.tier + ", weight " + this.weight + ")";
        }
        return this.user + " switch " + this.switchPokemon;
    }
}
