package com.pixelmonmod.pixelmon.tools;

/**
 * A yes/no answer that may also be both or neither.
 */
public enum Quadstate {
    YES,
    NO,
    BOTH,
    NONE;

    /**
     * Only YES or NO come from a boolean; BOTH and NONE never come from here.
     */
    public static Quadstate valueOf(boolean value) {
        return value ? YES : NO;
    }

    public boolean isNo() {
        return this == NO;
    }
}
