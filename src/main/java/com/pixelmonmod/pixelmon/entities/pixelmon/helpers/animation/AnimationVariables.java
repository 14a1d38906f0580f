package com.pixelmonmod.pixelmon.entities.pixelmon.helpers.animation;

import java.util.HashMap;
import java.util.Map;

/**
 * Per-entity animation state: counters by id (id -1 is the model's frame counter) and plain ints
 * by id that particle effects keep between ticks.
 */
public class AnimationVariables {
    private final Map<Integer, IncrementingVariable> counters = new HashMap<>();
    private final Map<Integer, Integer> ints = new HashMap<>();

    public IncrementingVariable getCounter(int id) {
        // Null when no counter was set for this id.
        return this.counters.get(id);
    }

    public void setCounter(int id, float limit, float increment) {
        // Replaces any counter with this id, starting again from 0. Note the constructor takes
        // increment before limit.
        this.counters.put(id, new IncrementingVariable(increment, limit));
    }

    public boolean hasInt(int id) {
        return this.ints.containsKey(id);
    }

    public int getInt(int id) {
        // A missing id reads as 0. Use hasInt to tell a missing id from a stored 0.
        return this.ints.getOrDefault(id, 0);
    }

    public void setInt(int id, int value) {
        this.ints.put(id, value);
    }

    public void tick() {
        for (IncrementingVariable counter : this.counters.values()) {
            counter.tick();
        }
    }
}
