package com.pixelmonmod.pixelmon.util;

import java.util.regex.Pattern;

/**
 * Precompiled regular expressions shared across the mod.
 */
public class RegexPatterns {
    /** Spaces. */
    public static final Pattern SPACE_SYMBOL = Pattern.compile(" ");
    /** Any run of whitespace. */
    public static final Pattern WHITESPACE = Pattern.compile("\\s+");
    public static final Pattern UNDERSCORE = Pattern.compile("_");
    public static final Pattern HYPHEN = Pattern.compile("-");
    public static final Pattern COLON = Pattern.compile(":");
    public static final Pattern COMMA = Pattern.compile(",");
    /**
     * The dot is escaped because a bare dot matches any character, so "a.b" would not split as
     * expected.
     */
    public static final Pattern PERIOD = Pattern.compile("\\.");
    public static final Pattern SLASH = Pattern.compile("/");
    /** Anything that is not a letter or digit. */
    public static final Pattern NON_ALPHANUMERIC = Pattern.compile("[^a-zA-Z0-9]");
    /** Minecraft section-sign colour and format codes. */
    public static final Pattern FORMATTING_CODE = Pattern.compile("\u00a7[0-9a-fk-orA-FK-OR]");
    /** Ampersand colour and format codes as typed by users. */
    public static final Pattern AMPERSAND_CODE = Pattern.compile("&([0-9a-fk-orA-FK-OR])");
    /**
     * Needs at least one digit; find on "lv12" matches "12", while matches needs the whole string
     * to be digits.
     */
    public static final Pattern DIGITS = Pattern.compile("\\d+");
}
