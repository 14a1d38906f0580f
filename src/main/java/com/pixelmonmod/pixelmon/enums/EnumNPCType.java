package com.pixelmonmod.pixelmon.enums;

/**
 * The kinds of NPC.
 */
public enum EnumNPCType {
    Trainer,
    Trader,
    ChattingNPC,
    Relearner,
    Tutor,
    Shopkeeper,
    NurseJoy;

    /**
     * @return the type with that ordinal, or null for an unknown one
     */
    public static EnumNPCType getFromOrdinal(int ordinal) {
        EnumNPCType[] values = values();
        // Negative or too large ordinals give null, so callers must handle a missing type.
        return ordinal >= 0 && ordinal < values.length ? values[ordinal] : null;
    }
}
