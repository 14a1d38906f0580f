package com.pixelmonmod.tcg.api.card;

/**
 * How a number printed beside an attack, a weakness or a resistance applies to damage: "30+",
 * "10×", "×2" or "-30".
 */
public enum CardModifier {
    PLUS("+"),
    MINUS("-"),
    TIMES("\u00D7");

    private final String symbol;

    CardModifier(String symbol) {
        this.symbol = symbol;
    }

    public String getSymbol() {
        return this.symbol;
    }

    /**
     * Applies the modifier with the value to a damage amount, never going below 0.
     */
    public int apply(int damage, int value) {
        // For example, damage 20 with MINUS 30 gives 0, and damage 30 with TIMES 2 gives 60.
        switch (this) {
            case PLUS:
                return damage + value;
            case MINUS:
                return Math.max(0, damage - value);
            case TIMES:
                return damage * value;
        }
        // Never reached, since every constant returns above, but Java requires a return after the
        // switch.
        return damage;
    }
}
