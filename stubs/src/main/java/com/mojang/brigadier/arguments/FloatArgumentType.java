// Stand-in for Brigadier's FloatArgumentType: working (a float within optional bounds).
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Arrays;
import java.util.Collection;

public class FloatArgumentType implements ArgumentType<Float> {
    private final float minimum;
    private final float maximum;

    private FloatArgumentType(float minimum, float maximum) {
        this.minimum = minimum;
        this.maximum = maximum;
    }

    public static FloatArgumentType floatArg() {
        return floatArg(-Float.MAX_VALUE);
    }

    public static FloatArgumentType floatArg(float min) {
        return floatArg(min, Float.MAX_VALUE);
    }

    public static FloatArgumentType floatArg(float min, float max) {
        return new FloatArgumentType(min, max);
    }

    public static float getFloat(CommandContext<?> context, String name) {
        return context.getArgument(name, float.class);
    }

    public float getMinimum() {
        return this.minimum;
    }

    public float getMaximum() {
        return this.maximum;
    }

    @Override
    public Float parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        float result = reader.readFloat();
        if (result < this.minimum) {
            reader.setCursor(start);
            throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.floatTooLow().createWithContext(reader, result, this.minimum);
        }
        if (result > this.maximum) {
            reader.setCursor(start);
            throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.floatTooHigh().createWithContext(reader, result, this.maximum);
        }
        return result;
    }

    @Override
    public Collection<String> getExamples() {
        return Arrays.asList("0", "1.2", ".5", "-1", "-.5", "-1234.56");
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FloatArgumentType other && this.minimum == other.minimum && this.maximum == other.maximum;
    }

    @Override
    public int hashCode() {
        return (int) (31 * this.minimum + this.maximum);
    }

    @Override
    public String toString() {
        // Always prints both bounds, even unbounded ones. Brigadier's FloatArgumentType leaves out
        // a bound still at its default: it prints only the minimum when the maximum is
        // Float.MAX_VALUE, and empty parentheses when both are defaults.
        return "floatArg(" + this.minimum + ", " + this.maximum + ")";
    }
}
