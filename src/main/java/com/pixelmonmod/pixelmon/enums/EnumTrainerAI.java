package com.pixelmonmod.pixelmon.enums;

/**
 * How a trainer NPC moves.
 */
public enum EnumTrainerAI {
    StandStill,
    Wander,
    StillAndEngage,
    WanderAndEngage;

    /**
     * @return the AI with that ordinal, or StandStill for an unknown one
     */
    public static EnumTrainerAI getFromOrdinal(int ordinal) {
        EnumTrainerAI[] values = values();
        // Unlike EnumNPCType, an out of range ordinal falls back to StandStill rather than null.
        return ordinal >= 0 && ordinal < values.length ? values[ordinal] : StandStill;
    }
}
