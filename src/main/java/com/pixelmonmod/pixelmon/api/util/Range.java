package com.pixelmonmod.pixelmon.api.util;

import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;

/**
 * An inclusive whole-number range, read from JSON as {"min": 1, "max": 3}.
 */
public class Range {
    private int min;
    private int max;

    public Range() {
        this(1, 1);
    }

    /**
     * The bounds may be given in either order and are stored sorted, so new Range(3, 1) holds 1 to
     * 3.
     */
    public Range(int min, int max) {
        this.min = Math.min(min, max);
        this.max = Math.max(min, max);
    }

    /**
     * The getters sort the two fields again, so every reader sees min no greater than max whatever
     * order the fields hold.
     */
    public int getMin() {
        return Math.min(this.min, this.max);
    }

    public int getMax() {
        return Math.max(this.min, this.max);
    }

    public boolean isInRange(int value) {
        return value >= this.getMin() && value <= this.getMax();
    }

    /**
     * @return a random value from min to max, both included
     */
    public int getRandomValue() {
        // The bound counts both ends: 1-3 gives nextInt(3), so 1, 2 or 3.
        return this.getMin() + RandomHelper.getRandom().nextInt(this.getMax() - this.getMin() + 1);
    }

    @Override
    public String toString() {
        return this.getMin() + "-" + this.getMax();
    }
}
