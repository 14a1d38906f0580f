package com.pixelmonmod.tcg.duel.state;

/**
 * The special conditions an active Pokémon can be in. Moving it to the bench or evolving it
 * removes them all.
 */
public enum SpecialCondition {
    ASLEEP,
    CONFUSED,
    PARALYZED,
    POISONED;

    /**
     * Asleep, confused and paralyzed replace one another; poison stacks with any of them.
     */
    public boolean replaces(SpecialCondition other) {
        // True for any pair of the three, a condition with itself included; false whenever poison
        // is on either side.
        return this != POISONED && other != POISONED;
    }
}
