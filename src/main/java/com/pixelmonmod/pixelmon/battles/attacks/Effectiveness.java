package com.pixelmonmod.pixelmon.battles.attacks;

/**
 * How effective a move's type is against a defending type (the product of the type chart
 * multipliers).
 */
public enum Effectiveness {
    None(0F),
    Minimal(0.25F),
    Not(0.5F),
    Normal(1F),
    Super(2F),
    Extreme(4F);

    public final float value;

    Effectiveness(float value) {
        this.value = value;
    }

    public float getValue() {
        return this.value;
    }

    /** The constant for a type multiplier (0, 0.25, 0.5, 1, 2, 4); other values give the nearest one. */
    public static Effectiveness of(float multiplier) {
        Effectiveness best = Normal;
        for (Effectiveness effectiveness : values()) {
            // Strict less-than means a tie keeps the earlier, lower constant: 0.375 gives Minimal
            // rather than Not.
            if (Math.abs(effectiveness.value - multiplier) < Math.abs(best.value - multiplier)) {
                best = effectiveness;
            }
        }
        return best;
    }
}
