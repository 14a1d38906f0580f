package com.pixelmonmod.pixelmon.entities.pixelmon.helpers.animation;

/**
 * A counter that grows by increment each tick and wraps back to 0 once it reaches limit.
 */
public class IncrementingVariable {
    public float value = 0;
    public float increment;
    public float limit;

    public IncrementingVariable(float increment, float limit) {
        this.increment = increment;
        this.limit = limit;
    }

    public void tick() {
        this.value += this.increment;
        // The counter wraps to 0, not to value minus limit, so it never holds limit. With
        // increment 0.4 and limit 1: 0.4, 0.8, then 1.2 becomes 0.
        if (this.value >= this.limit) {
            this.value = 0;
        }
    }
}
