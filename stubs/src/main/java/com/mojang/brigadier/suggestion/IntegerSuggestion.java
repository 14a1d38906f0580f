// Stand-in for Brigadier's IntegerSuggestion: working (a numeric completion).
package com.mojang.brigadier.suggestion;

import com.mojang.brigadier.Message;
import com.mojang.brigadier.context.StringRange;

public class IntegerSuggestion extends Suggestion {
    private final int value;

    public IntegerSuggestion(StringRange range, int value) {
        this(range, value, null);
    }

    public IntegerSuggestion(StringRange range, int value, Message tooltip) {
        super(range, Integer.toString(value), tooltip);
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Brigadier's IntegerSuggestion also overrides compareToIgnoreCase to use this numeric order;
     * this stub does not, so Suggestions.create sorts integer suggestions as text, putting "10"
     * before "9".
     */
    @Override
    public int compareTo(Suggestion other) {
        if (other instanceof IntegerSuggestion integer) {
            return Integer.compare(this.value, integer.value);
        }
        return super.compareTo(other);
    }
}
