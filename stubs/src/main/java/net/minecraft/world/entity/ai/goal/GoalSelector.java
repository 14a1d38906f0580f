// Stand-in for Minecraft's GoalSelector: working (runs a mob's goals by priority: a goal starts when it can be used and
// every flag it needs is free or held by a goal of a higher priority number, which is stopped; a running goal stops when
// it cannot go on; running goals tick).
package net.minecraft.world.entity.ai.goal;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Stream;

public class GoalSelector {
    private static final WrappedGoal NO_GOAL = new WrappedGoal(Integer.MAX_VALUE, new Goal() {
        @Override
        public boolean m_8036_() {
            return false;
        }
    });
    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);
    private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();
    private final EnumSet<Goal.Flag> disabledFlags = EnumSet.noneOf(Goal.Flag.class);

    public void m_25352_(int priority, Goal goal) {
        this.availableGoals.add(new WrappedGoal(priority, goal));
    }

    public void m_25363_(Goal goal) {
        this.m_262460_(g -> g == goal);
    }

    /** Stops and removes every goal that matches. */
    public void m_262460_(Predicate<Goal> filter) {
        for (Iterator<WrappedGoal> it = this.availableGoals.iterator(); it.hasNext(); ) {
            WrappedGoal wrapped = it.next();
            if (filter.test(wrapped.m_26015_())) {
                wrapped.m_8041_();
                it.remove();
            }
        }
        this.lockedFlags.values().removeIf(wrapped -> !wrapped.m_7620_());
    }

    /** One full turn: goals that cannot go on stop, goals that can start do, then the running goals tick. */
    public void m_25373_() {
        // Copies are walked, so a goal's start or stop may change the goals (as resetAI does).
        for (WrappedGoal wrapped : List.copyOf(this.availableGoals)) {
            if (wrapped.m_7620_() && (this.usesDisabledFlag(wrapped) || !wrapped.m_8045_())) {
                wrapped.m_8041_();
            }
        }
        this.lockedFlags.values().removeIf(wrapped -> !wrapped.m_7620_());
        for (WrappedGoal wrapped : List.copyOf(this.availableGoals)) {
            // The contains check skips goals removed earlier this turn; Minecraft walks the live
            // set instead.
            if (this.availableGoals.contains(wrapped) && !wrapped.m_7620_() && !this.usesDisabledFlag(wrapped) && this.flagsFreeFor(wrapped) && wrapped.m_8036_()) {
                for (Goal.Flag flag : wrapped.m_7684_()) {
                    this.lockedFlags.getOrDefault(flag, NO_GOAL).m_8041_();
                    this.lockedFlags.put(flag, wrapped);
                }
                wrapped.m_8056_();
            }
        }
        this.m_186081_(true);
    }

    /** Ticks the running goals: all of them, or only those that ask to be ticked every game tick. */
    public void m_186081_(boolean all) {
        for (WrappedGoal wrapped : List.copyOf(this.availableGoals)) {
            if (wrapped.m_7620_() && (all || wrapped.m_183429_()) && this.availableGoals.contains(wrapped)) {
                wrapped.m_8037_();
            }
        }
    }

    private boolean usesDisabledFlag(WrappedGoal wrapped) {
        for (Goal.Flag flag : wrapped.m_7684_()) {
            if (this.disabledFlags.contains(flag)) {
                return true;
            }
        }
        return false;
    }

    private boolean flagsFreeFor(WrappedGoal wrapped) {
        for (Goal.Flag flag : wrapped.m_7684_()) {
            if (!this.lockedFlags.getOrDefault(flag, NO_GOAL).m_26002_(wrapped)) {
                return false;
            }
        }
        return true;
    }

    public Set<WrappedGoal> m_148105_() {
        return this.availableGoals;
    }

    public Stream<WrappedGoal> m_25386_() {
        return this.availableGoals.stream().filter(WrappedGoal::m_7620_);
    }

    public void m_25355_(Goal.Flag flag) {
        this.disabledFlags.add(flag);
    }

    public void m_25374_(Goal.Flag flag) {
        this.disabledFlags.remove(flag);
    }

    public void m_25360_(Goal.Flag flag, boolean enabled) {
        if (enabled) {
            this.m_25374_(flag);
        } else {
            this.m_25355_(flag);
        }
    }
}
