// Stand-in for Brigadier's ParsedArgument: working (an argument's parsed value and where it was in the input).
package com.mojang.brigadier.context;

import java.util.Objects;

public class ParsedArgument<S, T> {
    private final StringRange range;
    private final T result;

    public ParsedArgument(int start, int end, T result) {
        this.range = StringRange.between(start, end);
        this.result = result;
    }

    public StringRange getRange() {
        return this.range;
    }

    public T getResult() {
        return this.result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ParsedArgument<?, ?> other && this.range.equals(other.range) && Objects.equals(this.result, other.result);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.range, this.result);
    }
}
