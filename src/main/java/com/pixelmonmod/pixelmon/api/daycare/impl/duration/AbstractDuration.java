package com.pixelmonmod.pixelmon.api.daycare.impl.duration;

import com.pixelmonmod.pixelmon.api.daycare.DayCareDuration;

/**
 * Base for durations. It keeps the registry id. Durations run from the lowest priority up, each
 * on the total of the one before; ConstantDuration (1) sets the base, so the others (2) come after
 * it and change that base.
 */
public abstract class AbstractDuration implements DayCareDuration {

    protected final String id;

    protected AbstractDuration(String id) {
        this.id = id;
    }

    @Override
    public String getId() {
        return this.id;
    }

    /**
     * Returns 2 so every subclass runs after ConstantDuration (1) and works on the base it sets;
     * override only to change that order.
     */
    @Override
    public int getPriority() {
        return 2;
    }

}
