package com.pixelmonmod.pixelmon.api.util.helpers;

import java.text.DecimalFormat;
import java.util.OptionalDouble;
import java.util.OptionalInt;
import java.util.regex.Pattern;

/**
 * Number parsing that reports a failure as an empty optional instead of throwing.
 */
public class NumberHelper {

    /**
     * Matches "1", "-2.", "+.5" or "3.25", with no exponent; use matches() to test a whole string.
     */
    public static final Pattern DOUBLE_PATTERN = Pattern.compile("[-+]?([0-9]+\\.?[0-9]*|\\.[0-9]+)");

    /**
     * "0.##" keeps at most two decimals and drops trailing zeros: 87.50 gives "87.5", 100 gives
     * "100".
     */
    private static final DecimalFormat PERCENTAGE_FORMAT = new DecimalFormat("0.##");

    public static OptionalInt parseInt(String text) {
        if (text == null) {
            return OptionalInt.empty();
        }
        try {
            // The text is trimmed first, so " 42 " parses. Text beyond the int range does not
            // parse, so it gives empty.
            return OptionalInt.of(Integer.parseInt(text.trim()));
        } catch (NumberFormatException e) {
            return OptionalInt.empty();
        }
    }

    public static OptionalDouble parseDouble(String text) {
        if (text == null) {
            return OptionalDouble.empty();
        }
        try {
            // Double.parseDouble also accepts forms such as "1e3", "NaN" and "Infinity".
            return OptionalDouble.of(Double.parseDouble(text.trim()));
        } catch (NumberFormatException e) {
            return OptionalDouble.empty();
        }
    }

    /**
     * @return the text as an Integer if it is a whole number, else as a Double, else null
     */
    public static Number parseNumber(String text) {
        // Tried as an int first, so "5" gives the Integer 5, while "5.0" or a number beyond the
        // int range gives a Double.
        OptionalInt asInt = parseInt(text);
        if (asInt.isPresent()) {
            return asInt.getAsInt();
        }
        OptionalDouble asDouble = parseDouble(text);
        return asDouble.isPresent() ? asDouble.getAsDouble() : null;
    }

    /**
     * @param percentage a value out of 100
     * @return the value with at most two decimals and a percent sign, e.g. "87.5%"
     */
    public static String formatPercentage(double percentage) {
        return PERCENTAGE_FORMAT.format(percentage) + "%";
    }
}
